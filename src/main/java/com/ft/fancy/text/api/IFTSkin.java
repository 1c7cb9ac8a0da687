/*
 * Plain data for one colour skin: an index plus four colour ints, with getters and setters and no
 * range checks. The tests compare colorTwo with the main background, colorThree and colorOne with
 * the chosen font cell's background and text, and colorFour with another cell's background.
 */
package com.ft.fancy.text.api;

/**
 * 皮肤项的数据结构
 * 
 */
public class IFTSkin
{
    /**
     * A skin is its index (200 to 207) and four colours: colorOne for the buttons and the even
     * font cells, colorTwo for the screen background, colorThree behind the selected font cell and
     * colorFour for the odd font cells.
     */
    private int index;
    /**
     * Colours are ARGB ints in the same form android.graphics.Color uses, so a ColorDrawable's
     * getColor result can be compared with them directly.
     */
    private int colorOne;
    private int colorTwo;
    private int colorThree;
    private int colorFour;

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getColorOne()
    {
        return colorOne;
    }

    public void setColorOne(int colorOne)
    {
        this.colorOne = colorOne;
    }

    public int getColorTwo()
    {
        return colorTwo;
    }

    public void setColorTwo(int colorTwo)
    {
        this.colorTwo = colorTwo;
    }

    public int getColorThree()
    {
        return colorThree;
    }

    public void setColorThree(int colorThree)
    {
        this.colorThree = colorThree;
    }

    public int getColorFour()
    {
        return colorFour;
    }

    public void setColorFour(int colorFour)
    {
        this.colorFour = colorFour;
    }

}
