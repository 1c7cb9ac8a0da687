/*
 * Drives the shake-to-clear feature by sending fake accelerometer readings to the activity and
 * checking what happens to the typed text. startAndType registers a shadow accelerometer, starts
 * the activity and types two keys; reading feeds one event to every listener; and shakeForDialog
 * drives readings until the confirm dialog appears. The three tests then check what OK, Cancel and
 * Back on that dialog do, as well as vibration and unregistering on pause. The fields are filled
 * only by startAndType, so every test must call it before anything else.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class ShakeToClearTest extends AppTest {

    private SensorManager sensors;
    private Sensor accelerometer;
    private FancyTextActivity activity;
    private EditText editor;

    /**
     * The sensor must be added to the shadow SensorManager before start(), so the activity can
     * find the accelerometer when it registers during startup. The toast check confirms startup
     * showed the shake hint, and presses 7 and 8 leave known text in the editor.
     */
    private void startAndType() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        activity = start();
        assertEquals(activity.getString(R.string.ft_vibrate_msg_clear_toast), ShadowToast.getTextOfLatestToast());
        editor = activity.findViewById(R.id.ft_edit);
        press(activity, 7);
        press(activity, 8);
    }

    private void reading(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
        // Running idle() after each event lets any work the listener posted finish before the
        // caller asserts on dialogs.
        idle();
    }

    private AlertDialog shakeForDialog() {
        // A lone first reading must not open a dialog. Two stronger readings in a row then open
        // exactly one, so the repeated reading does not stack a second dialog.
        reading(0, 9.8f, 0);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        reading(0, 25, 9.8f);
        reading(0, 25, 9.8f);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ft_alert_dlg_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.ft_alert_dlg_msg), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void shakeBuzzesAndOkClearsTheText() {
        startAndType();
        AlertDialog dialog = shakeForDialog();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shake is expected to vibrate for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals(activity.getString(R.string.ft_alert_dlg_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void cancelKeepsTheTextAndPauseStopsListening() {
        startAndType();
        AlertDialog dialog = shakeForDialog();
        assertEquals(activity.getString(R.string.ft_alert_dlg_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves the text produced by presses 7 and 8 unchanged.
        assertEquals("нι", editor.getText().toString());

        activity.onPause();
        // After onPause the activity must no longer be registered with the SensorManager.
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void backOnTheDialogLetsTheNextShakeAskAgain() {
        startAndType();
        shakeForDialog().onBackPressed();
        idle();
        // Once Back has dismissed the dialog, one strong reading is enough to show a new dialog,
        // bringing the shown count to 2.
        reading(0, 25, 9.8f);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
