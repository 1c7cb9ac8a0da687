/*
 * A mutable pair of an emoji string and the Typeface to draw it with. Both start null and are read
 * back exactly as set, with no checks.
 */
package com.ft.fancy.text.api;

import android.graphics.Typeface;

/**
 * emoji项的数据结构
 * 
 */
public class IEmojiType
{
    private String emojiText;
    private Typeface typeFace;

    public String getEmojiText()
    {
        return emojiText;
    }

    public void setEmojiText(String emojiText)
    {
        this.emojiText = emojiText;
    }

    public Typeface getTypeFace()
    {
        return typeFace;
    }

    public void setTypeFace(Typeface typeFace)
    {
        this.typeFace = typeFace;
    }
    
}
