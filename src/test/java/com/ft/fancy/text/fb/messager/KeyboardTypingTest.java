/*
 * Types through the on-screen keyboard with AppTest.press and checks the editor. Letters come out
 * in the font that is chosen, and choosing another font cell changes only the characters typed
 * after it and moves the highlight. Shift and the symbol layout change both the key labels and the
 * output, and delete and cursor keys handle an emoji and the start of the text.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.fancy.text.api.IFTSkin;
import com.ft.fancy.text.utils.DataUtils;

import org.junit.Test;

public class KeyboardTypingTest extends AppTest {

    @Test
    public void typesInTheChosenFontAndMovesTheHighlight() {
        FancyTextActivity activity = start();
        EditText editor = activity.findViewById(R.id.ft_edit);
        press(activity, 7);
        press(activity, 8);
        assertEquals("нι", editor.getText().toString());

        ViewPager pager = activity.findViewById(R.id.ft_view_pager);
        // Moves the pager to its last page, index 3 of 4, and idles before tapping
        // font_fourteen_tv there.
        pager.setCurrentItem(3);
        idle();
        tap(activity, R.id.font_fourteen_tv);
        press(activity, 0);
        press(activity, 1);
        // Characters already typed keep their font; only keys pressed after the switch use the new
        // one, so the text mixes both fonts.
        assertEquals("нιⓐⓑ", editor.getText().toString());

        TextView chosen = activity.findViewById(R.id.font_fourteen_tv);
        TextView left = activity.findViewById(R.id.font_one_tv);
        IFTSkin skin = DataUtils.getFTSkinByName("skindefault");
        // The chosen cell gets colorThree behind colorOne text, while font_one_tv shows colorFour
        // behind white text.
        assertEquals(skin.getColorThree(), ((ColorDrawable) chosen.getBackground()).getColor());
        assertEquals(skin.getColorOne(), chosen.getCurrentTextColor());
        assertEquals(skin.getColorFour(), ((ColorDrawable) left.getBackground()).getColor());
        assertEquals(Color.WHITE, left.getCurrentTextColor());
    }

    @Test
    public void shiftAndSymbolsInTheDefaultFont() {
        FancyTextActivity activity = start();
        EditText editor = activity.findViewById(R.id.ft_edit);
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        tap(activity, R.id.font_default_tv);
        press(activity, Keyboard.KEYCODE_SHIFT);
        // Shift is a toggle: it stays on after one letter is typed, and only a second press
        // returns the labels to lowercase, so the output goes A, then a.
        assertEquals("A", keyOf(keyboard, 0).label.toString());
        press(activity, 0);
        press(activity, Keyboard.KEYCODE_SHIFT);
        assertEquals("a", keyOf(keyboard, 0).label.toString());
        press(activity, 0);

        press(activity, Keyboard.KEYCODE_MODE_CHANGE);
        // The symbol layout's key sends the character code of 7 and types it; a second mode change
        // returns to letters, where code 1 types b, giving Aa7b.
        press(activity, '7');
        press(activity, Keyboard.KEYCODE_MODE_CHANGE);
        press(activity, 1);
        assertEquals("Aa7b", editor.getText().toString());
    }

    @Test
    public void deleteTakesAWholeEmojiAndArrowsStopAtTheStart() {
        FancyTextActivity activity = start();
        EditText editor = activity.findViewById(R.id.ft_edit);
        // Delete on an empty editor leaves it empty and throws nothing.
        press(activity, Keyboard.KEYCODE_DELETE);
        assertEquals("", editor.getText().toString());

        editor.setText("h🎅i");
        editor.setSelection(editor.length());
        // The emoji takes two UTF-16 chars, a surrogate pair; the first delete removes the i after
        // it, and the second removes both chars of the emoji at once, leaving h.
        press(activity, Keyboard.KEYCODE_DELETE);
        assertEquals("h🎅", editor.getText().toString());
        press(activity, Keyboard.KEYCODE_DELETE);
        assertEquals("h", editor.getText().toString());

        // With the cursor at 1, the key that sends 57419 moves it to 0 and a second press leaves
        // it at 0; the key that sends 57421 then moves it to 1.
        press(activity, 57419);
        assertEquals(0, editor.getSelectionStart());
        press(activity, 57419);
        assertEquals(0, editor.getSelectionStart());
        press(activity, 57421);
        assertEquals(1, editor.getSelectionStart());
    }
}
