/*
 * A mutable record of a font's display name, its Typeface and the name of the group it belongs to.
 * All three start null and are stored without validation, so callers must set the Typeface before
 * drawing with it.
 */
package com.ft.fancy.text.api;

import android.graphics.Typeface;

/**
 * 字体项的数据结构
 * 
 */
public class IFontType
{
    private String fontName;
    private Typeface typeFace;
    private String fontGroupName;

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public Typeface getTypeFace()
    {
        return typeFace;
    }

    public void setTypeFace(Typeface typeFace)
    {
        this.typeFace = typeFace;
    }

    public String getFontGroupName()
    {
        return fontGroupName;
    }

    public void setFontGroupName(String fontGroupName)
    {
        this.fontGroupName = fontGroupName;
    }

}
