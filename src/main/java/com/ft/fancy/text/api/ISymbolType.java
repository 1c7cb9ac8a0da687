/*
 * A mutable record of a symbol string, the Typeface used to draw it and a paid flag. The text and
 * Typeface start null and are stored as given.
 */
package com.ft.fancy.text.api;

import android.graphics.Typeface;

/**
 * symbol项的数据结构
 * 
 */
public class ISymbolType
{
    private String symbolText;
    private Typeface typeFace;
    /**
     * The paid flag defaults to false until setPaid is called.
     */
    private boolean isPaid;

    public String getSymbolText()
    {
        return symbolText;
    }

    public void setSymbolText(String symbolText)
    {
        this.symbolText = symbolText;
    }

    public Typeface getTypeFace()
    {
        return typeFace;
    }

    public void setTypeFace(Typeface typeFace)
    {
        this.typeFace = typeFace;
    }

    public boolean isPaid()
    {
        return isPaid;
    }

    public void setPaid(boolean isPaid)
    {
        this.isPaid = isPaid;
    }

}
