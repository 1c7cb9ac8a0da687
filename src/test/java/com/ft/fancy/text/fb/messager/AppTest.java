/*
 * Base for the app's Robolectric tests. start prepares the environment and then builds
 * FancyTextActivity through setup, which creates, starts and resumes it. press, tap and idle drive
 * the activity and then run the main looper, so work it posted is done before the assertions.
 * resetParse runs after every test so the next test's Application can initialise Parse again.
 */
package com.ft.fancy.text.fb.messager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.parse.Parse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, its Application from the manifest, then the launcher activity,
 * and drives it as a user would. Robolectric makes a new Application for each test in one JVM,
 * while Parse keeps its setup in statics: it is undone after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetParse() throws Exception {
        // Parse.destroy() first stops the offline queue, which fails where Robolectric gave it no
        // connectivity listener; the plugins that it then resets are what initialize() checks.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        // Clearing the queue first means destroy finds no queue to stop.
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        // Called through reflection with a null receiver, as a static method.
        destroy.invoke(null);
    }

    static FancyTextActivity start() {
        // An ACTION_MAIN intent with no component; buildActivity names the class itself, so the
        // intent only supplies what the activity reads from it.
        return start(new Intent(Intent.ACTION_MAIN));
    }

    static FancyTextActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Makes bindService for this action return false, so code that binds to it gets a refusal
        // at once.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // An installed app is always signed; Robolectric's own package has no signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        return Robolectric.buildActivity(FancyTextActivity.class, intent).setup().get();
    }

    /** The key that sends code on the keyboard view's current keyboard. */
    static Keyboard.Key keyOf(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Matches only a key's first code, and AssertionError fails the test by naming the
            // code that has no key.
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + code);
    }

    /** Taps the key that sends code on the activity's keyboard view, as a finger would. */
    static void press(FancyTextActivity activity, int code) {
        KeyboardView view = activity.findViewById(R.id.keyboard_view);
        Keyboard.Key key = keyOf(view, code);
        // Aims at the key's centre, shifted by the view padding because key x and y are measured
        // inside it; with padding 0, a key at x 0 and width 100 is hit at x 50.
        float x = view.getPaddingLeft() + key.x + key.width / 2f;
        float y = view.getPaddingTop() + key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point 50 ms apart make a short tap rather than a long press, so
        // the key's code is sent once.
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the key handling posted to the main looper before control returns to the
        // test.
        idle();
    }

    static void tap(FancyTextActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The image in one slot of a page indicator row. */
    static Bitmap indicatorSlot(LinearLayout row, int slot) {
        // Assumes each slot is an ImageView holding a BitmapDrawable; any other view or drawable
        // makes a cast throw.
        return ((BitmapDrawable) ((ImageView) row.getChildAt(slot)).getDrawable()).getBitmap();
    }

    static void idle() {
        // Runs every task that is due now on the paused main looper; delayed tasks stay queued,
        // which is why EmojiBoardTest uses idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
