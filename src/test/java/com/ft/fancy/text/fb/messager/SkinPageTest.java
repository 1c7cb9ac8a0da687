/*
 * Checks the skin page: picking a skin swatch repaints the screen and saves the choice, an unknown
 * saved name falls back to the default skin, the pager's page indicator follows the current page,
 * and the feedback buttons launch the expected intents. assertSkinShown compares the colours of
 * several views against the IFTSkin that DataUtils returns for a name, so DataUtils is the
 * reference for every colour check. Each test starts its own activity through AppTest.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ft.fancy.text.adapter.FontSkinVPAdapter;
import com.ft.fancy.text.api.IFTSkin;
import com.ft.fancy.text.api.IFontSelectionHolder;
import com.ft.fancy.text.utils.CommonUtils;
import com.ft.fancy.text.utils.DataUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SkinPageTest extends AppTest {

    private static int background(FancyTextActivity activity, int id) {
        // Assumes the view's background is a ColorDrawable, so the cast throws if a layout uses
        // another drawable type.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void assertSkinShown(FancyTextActivity activity, String name, int swatch) {
        // Background views get colour two, the third font label gets colour four and the copy
        // button's GradientDrawable fill gets colour one. The chosen swatch's own background must
        // be 0xffff6d00.
        IFTSkin skin = DataUtils.getFTSkinByName(name);
        assertEquals(skin.getColorTwo(), background(activity, R.id.baseftview));
        assertEquals(skin.getColorTwo(), background(activity, R.id.controlpannelTwo));
        assertEquals(skin.getColorFour(), background(activity, R.id.font_three_tv));
        GradientDrawable button = (GradientDrawable) activity.findViewById(R.id.font_copy_switch).getBackground();
        assertEquals(skin.getColorOne(), button.getColor().getDefaultColor());
        assertEquals(0xffff6d00, background(activity, swatch));
    }

    @Test
    public void chosenSkinIsPaintedSavedAndBackAfterRestart() {
        FancyTextActivity activity = start();
        tap(activity, R.id.font_skin_two);
        assertSkinShown(activity, "skintwo", R.id.font_skin_two);
        // The choice is saved as the skin's name under the "ftcurrentskinholderkey" preference.
        assertEquals("skintwo", CommonUtils.getSharedPreferenceByName(activity, "ftcurrentskinholderkey", ""));

        // A fresh start must read the saved name back and repaint with the same skin.
        activity = start();
        assertSkinShown(activity, "skintwo", R.id.font_skin_two);
        tap(activity, R.id.font_skin_seven);
        assertSkinShown(activity, "skinseven", R.id.font_skin_seven);
        // Choosing another swatch clears the previous one's background to 0, which is fully
        // transparent.
        assertEquals(0, background(activity, R.id.font_skin_two));
    }

    @Test
    public void unknownSavedSkinGivesTheDefault() {
        // The name saved here has no matching skin, so startup must fall back to "skindefault" and
        // mark the default swatch.
        CommonUtils.saveCommonPreference("ftcurrentskinholderkey", "skinnine", RuntimeEnvironment.getApplication());
        assertSkinShown(start(), "skindefault", R.id.font_skin_default);
    }

    @Test
    public void pagerAdapterTakesAFontHolderWithoutASkin() {
        FancyTextActivity activity = start();
        // Passing a null skin to the constructor must not throw, and the test asserts nothing
        // else.
        new FontSkinVPAdapter(new ArrayList<View>(), new Handler(), null, new IFontSelectionHolder(), activity);
    }

    private static int centre(LinearLayout row, int slot) {
        // Samples the pixel at (6, 6) of the slot's image, used to compare selected and unselected
        // slot colours.
        return indicatorSlot(row, slot).getPixel(6, 6);
    }

    @Test
    public void indicatorFollowsThePage() {
        FancyTextActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.ft_view_pager);
        LinearLayout row = activity.findViewById(R.id.ft_skin_indicator);
        pager.setCurrentItem(0);
        idle();
        assertEquals(4, row.getChildCount());
        // The settings slot is a square, the page slots are dots.
        assertEquals(0xff, indicatorSlot(row, 0).getPixel(0, 0) >>> 24);
        // A page slot's corner pixel has alpha 0, which tells it apart from the square settings
        // slot.
        assertEquals(0, indicatorSlot(row, 1).getPixel(0, 0) >>> 24);
        int settingsSelected = centre(row, 0);
        pager.setCurrentItem(2);
        idle();
        // The indicator still has four slots after the page change, so it is redrawn in place
        // rather than appended to.
        assertEquals(4, row.getChildCount());
        int dotSelected = centre(row, 2);
        // The settings slot changes colour once deselected, the newly selected dot differs from an
        // unselected one, and all unselected dots share one colour.
        assertTrue(settingsSelected != centre(row, 0));
        assertTrue(dotSelected != centre(row, 1));
        assertEquals(centre(row, 1), centre(row, 3));
    }

    @Test
    public void feedbackLinks() {
        FancyTextActivity activity = start();
        tap(activity, R.id.font_feedback_rateus);
        // Each tap starts one activity, and getNextStartedActivity returns them in the order they
        // were started.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ft.fancy.text.fb.messager", rate.getDataString());

        tap(activity, R.id.font_feedback_sendmail);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent is wrapped inside a chooser and carried as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@appmaker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tap(activity, R.id.font_feedback_aboutus);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("http://www.appmaker.example", about.getDataString());
    }
}
