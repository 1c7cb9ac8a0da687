/*
 * A plain holder of a previous and a current font index, each with a background colour, all
 * settable independently. Every field starts at 0, so before any setter runs, both selections read
 * as index 0 with colour 0. Nothing here keeps previous and current in sync; callers must copy
 * current into previous themselves before storing a new current.
 */
package com.ft.fancy.text.api;

/**
 * font选择时候需要记录的状态值
 * 
 */
public class IFontSelectionHolder
{

    private int previousFontIndex; // 先前选择的字体index
    private int previousFontBgColor; // 先前选择字体的背景色

    private int currentFontIndex; // 当前选择的字体index
    private int currentFontBgColor; // 当前选择字体的背景色

    public int getPreviousFontIndex()
    {
        return previousFontIndex;
    }

    public void setPreviousFontIndex(int previousFontIndex)
    {
        this.previousFontIndex = previousFontIndex;
    }

    public int getPreviousFontBgColor()
    {
        return previousFontBgColor;
    }

    public void setPreviousFontBgColor(int previousFontBgColor)
    {
        this.previousFontBgColor = previousFontBgColor;
    }

    public int getCurrentFontIndex()
    {
        return currentFontIndex;
    }

    public void setCurrentFontIndex(int currentFontIndex)
    {
        this.currentFontIndex = currentFontIndex;
    }

    public int getCurrentFontBgColor()
    {
        return currentFontBgColor;
    }

    public void setCurrentFontBgColor(int currentFontBgColor)
    {
        this.currentFontBgColor = currentFontBgColor;
    }
    
}
