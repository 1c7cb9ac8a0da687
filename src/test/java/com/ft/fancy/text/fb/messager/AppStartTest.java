package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void startOpensTheMainScreen() {
        FancyTextActivity activity = start();
        View base = activity.findViewById(R.id.baseftview);
        ViewPager pager = activity.findViewById(R.id.ft_view_pager);
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        GridView grid = activity.findViewById(R.id.emoji_gridview);
        System.out.println("Main screen: background " + Integer.toHexString(((ColorDrawable) base.getBackground()).getColor())
                + ", pager page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount()
                + ", keyboard keys " + keyboard.getKeyboard().getKeys().size()
                + ", emoji cells " + grid.getAdapter().getCount());
        assertEquals(0xffbad6d0, ((ColorDrawable) base.getBackground()).getColor());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(120, grid.getAdapter().getCount());
        assertTrue(keyboard.isShown());
    }
}
