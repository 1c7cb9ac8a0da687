/*
 * Tests the copy and share buttons on the running activity. Copying puts the typed fancy text on
 * the clipboard and counts in ft_copy_counter. Sharing writes message.png under FT_FILE_STORE_PATH
 * and either starts an ACTION_VIEW or, when the activity was started by a pick intent, returns the
 * picture as its result. The last test turns the ad switch on before start, and then both counters
 * wrap back to 0.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ft.fancy.text.parse.ParseConstants;
import com.ft.fancy.text.utils.CommonUtils;
import com.ft.fancy.text.utils.FancyTextConstants;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CopyAndShareTest extends AppTest {

    /**
     * The same file path is used by several tests, so they delete it before sharing to prove that
     * the share writes it again.
     */
    private static final File PICTURE = new File(FancyTextConstants.FT_FILE_STORE_PATH, "message.png");

    private static String clip(Context context) {
        // Reads the first item of the primary clip; if nothing was ever copied, getPrimaryClip
        // returns null and this throws.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyPutsTheFancyTextOnTheClipboard() {
        FancyTextActivity activity = start();
        tap(activity, R.id.font_copy_switch);
        // Copying an empty editor still sets a clip holding empty text, and that copy is counted
        // too.
        assertEquals("", clip(activity));
        // These two key codes type the two characters asserted below in the font chosen at start.
        press(activity, 7);
        press(activity, 8);
        tap(activity, R.id.font_copy_switch);
        assertEquals("нι", clip(activity));
        assertEquals(activity.getString(R.string.ft_clipcopyed), ShadowToast.getTextOfLatestToast());
        // Two copies have been made, the empty one included, which gives 2.
        assertEquals(2, CommonUtils.getSharedPreferenceIntByName(activity, "ft_copy_counter", -1));
    }

    @Test
    public void shareWritesThePictureAndGoesToMessenger() {
        FancyTextActivity activity = start();
        press(activity, 7);
        press(activity, 8);
        PICTURE.delete();
        tap(activity, R.id.messenger_send_button);
        // decodeFile returns null when no file was written, so the width check then fails with
        // NullPointerException.
        Bitmap picture = BitmapFactory.decodeFile(PICTURE.getPath());
        assertEquals(320, picture.getWidth());
        boolean inked = false;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // The lowest byte of an ARGB pixel is blue; any pixel with blue below 0x80 counts
                // as ink, so a single dark pixel is enough.
                inked |= (picture.getPixel(x, y) & 0xff) < 0x80;
            }
        }
        assertTrue("the text is drawn", inked);
        // The started intent is an ACTION_VIEW whose data contains the target package name, and
        // ft_counter rises to 1.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.facebook.orca"));
        assertEquals(1, CommonUtils.getSharedPreferenceIntByName(activity, "ft_counter", -1));
    }

    @Test
    public void pickedFromMessengerHandsThePictureBack() {
        Bundle extras = new Bundle();
        // Nests the thread token in extras, inside al_applink_data, and adds the platform
        // category; started with this intent, the activity answers the caller with a result.
        extras.putString("com.facebook.orca.extra.THREAD_TOKEN", "thread");
        Bundle appLink = new Bundle();
        appLink.putBundle("extras", extras);
        Intent pick = new Intent(Intent.ACTION_PICK)
                .addCategory("com.facebook.orca.category.PLATFORM_THREAD_20150314")
                .putExtra("al_applink_data", appLink);
        FancyTextActivity activity = start(pick);
        tap(activity, R.id.messenger_send_button);
        // Here the send starts no other activity: it finishes with RESULT_OK and a file URI to the
        // PNG.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("file://" + FancyTextConstants.FT_FILE_STORE_PATH + "/message.png", result.getData().toString());
        assertEquals("image/png", result.getType());
        assertTrue(new File(result.getData().getPath()).exists());
    }

    @Test
    public void withTheAdSwitchOnCountersWrapAndStillCopyAndShare() {
        // The switch is written before start, so the activity sees it from its first action; it
        // lives in the same preferences file that ConfigHelper reads.
        RuntimeEnvironment.getApplication().getSharedPreferences(FancyTextConstants.FANCY_TEXT_SETTING, Context.MODE_PRIVATE)
                .edit().putBoolean(ParseConstants.SHOW_FULLSCREEN_AD_ENABLED, true).commit();
        FancyTextActivity activity = start();
        press(activity, 7);
        // Three copies leave the counter at 3; the fourth copy, after another key, brings it to 0
        // and still fills the clipboard, so the copy counter wraps every fourth copy.
        for (int i = 0; i < 3; i++) {
            tap(activity, R.id.font_copy_switch);
        }
        assertEquals(3, CommonUtils.getSharedPreferenceIntByName(activity, "ft_copy_counter", -1));
        press(activity, 8);
        tap(activity, R.id.font_copy_switch);
        assertEquals(0, CommonUtils.getSharedPreferenceIntByName(activity, "ft_copy_counter", -1));
        assertEquals("нι", clip(activity));

        // Seven shares count up to 7; the eighth resets the counter to 0 and still starts an
        // activity and writes the picture.
        for (int i = 0; i < 7; i++) {
            tap(activity, R.id.messenger_send_button);
        }
        assertEquals(7, CommonUtils.getSharedPreferenceIntByName(activity, "ft_counter", -1));
        // Clears the recorded starts, so the check below sees only what the eighth share started.
        shadowOf(activity).clearNextStartedActivities();
        PICTURE.delete();
        tap(activity, R.id.messenger_send_button);
        assertEquals(0, CommonUtils.getSharedPreferenceIntByName(activity, "ft_counter", -1));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(PICTURE.exists());
    }
}
