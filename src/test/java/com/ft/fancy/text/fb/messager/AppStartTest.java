/*
 * Starts the app through AppTest.start and checks the first screen: the background is the default
 * skin's colorTwo, the font pager shows page 1 of 4 with four indicator slots, the keyboard is
 * shown without a shift key, and the emoji grid has 120 cells. The summary line is printed before
 * the asserts, so a failing run still shows everything that was read.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ft.fancy.text.utils.DataUtils;

import org.junit.Test;

public class AppStartTest extends AppTest {

    /** Starts the app through its manifest and prints what the main screen holds. */
    @Test
    public void startOpensTheMainScreen() {
        FancyTextActivity activity = start();
        // Reads the background as a ColorDrawable; if the layout's background becomes another kind
        // of drawable, this cast throws ClassCastException.
        int background = ((ColorDrawable) activity.findViewById(R.id.baseftview).getBackground()).getColor();
        ViewPager pager = activity.findViewById(R.id.ft_view_pager);
        LinearLayout indicator = activity.findViewById(R.id.ft_skin_indicator);
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        boolean shiftKey = false;
        StringBuilder keys = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // shiftKey is ORed over all keys, so it becomes true if any key's first code is
            // KEYCODE_SHIFT.
            shiftKey |= key.codes[0] == Keyboard.KEYCODE_SHIFT;
            keys.append(key.label).append(' ');
        }
        GridView emoji = activity.findViewById(R.id.emoji_gridview);
        System.out.println("Main screen: background #" + Integer.toHexString(background)
                + ", pager page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount()
                + " (indicator slots " + indicator.getChildCount() + ")"
                + ", keyboard " + (keyboard.isShown() ? "shown" : "hidden") + (shiftKey ? " with" : " without")
                + " shift: " + keys + ", emoji board " + emoji.getAdapter().getCount() + " emoji");

        assertEquals(DataUtils.getFTSkinByName("skindefault").getColorTwo(), background);
        // The pager starts on page 1, not page 0, so one page lies to its left.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, indicator.getChildCount());
        assertTrue(keyboard.isShown());
        assertFalse(shiftKey);
        assertEquals(120, emoji.getAdapter().getCount());
    }
}
