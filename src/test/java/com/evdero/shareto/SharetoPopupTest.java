/*
 * Tests the share popup end to end under Robolectric. install registers fake apps in
 * ShadowPackageManager, openPopup runs FancyTextShartoAction.goShareto and takes the list from the
 * latest PopupWindow, and tap clicks a row and returns the intent the activity started. The tests
 * check which apps are listed, in what order, and what the started intent carries. Each openPopup
 * queries again, so apps installed between two calls show up in the second popup.
 */
package com.evdero.shareto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commonfactory.R;
import com.ft.fancy.text.fb.messager.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class SharetoPopupTest extends AppTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Installs an app whose activity answers ACTION_SEND of mimeType. */
    private void install(String pkg, String label, String mimeType) throws Exception {
        // The activity class is the package name plus .ShareActivity, and the first test expects
        // exactly this component back in the sent intent.
        ComponentName component = new ComponentName(pkg, pkg + ".ShareActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // The filter declares the default category, as share targets do, so an implicit
        // ACTION_SEND of this type resolves to it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(mimeType);
        packages.addIntentFilterForActivity(component, filter);
    }

    private ListView openPopup() {
        new FancyTextShartoAction().goShareto(activity.getWindow().getDecorView(), activity, "ⓗⓘ");
        // getLatestPopupWindow returns the last popup shown anywhere in the app, so each call
        // reads the popup that was just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.share_list);
    }

    private static String rowName(ListView list, int position) {
        // Each call builds a fresh row with a null convertView, so no row is reused between
        // positions.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.share_item_name)).getText().toString();
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Finding rows by label keeps the tests independent of the order the PackageManager
            // returns apps in; -1 means the label is not listed.
            if (rowName(list, i).equals(name)) return i;
        }
        return -1;
    }

    private Intent tap(ListView list, int position) {
        // performItemClick fires the list's item listener without a view, and the activity the
        // listener starts is recorded by the shadow for getNextStartedActivity.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void popupListsTheTextAppsAndSendsTheMessage() throws Exception {
        // Before any install nothing answers text/plain, so the list is empty and the popup still
        // opens.
        assertEquals(0, openPopup().getAdapter().getCount());

        install("com.example.notes", "Notes", "text/plain");
        install("com.example.chat", "Chat", "text/plain");
        ListView list = openPopup();
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(rowOf(list, "Notes") >= 0);
        Intent sent = tap(list, rowOf(list, "Chat"));
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(new ComponentName("com.example.chat", "com.example.chat.ShareActivity"), sent.getComponent());
        assertEquals("text/plain", sent.getType());
        assertEquals("ⓗⓘ", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Comparing the whole flags value shows that FLAG_ACTIVITY_NEW_TASK is set and no other
        // flag is.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags());
    }

    @Test
    public void instagramComesFirstAndGetsAnImage() throws Exception {
        install("com.example.notes", "Notes", "text/plain");
        install("com.example.chat", "Chat", "text/plain");
        install("com.instagram.android", "Instagram", "image/*");
        ListView list = openPopup();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Instagram", rowName(list, 0));
        Intent sent = tap(list, 0);
        assertEquals("com.instagram.android", sent.getComponent().getPackageName());
        assertEquals("image/*", sent.getType());
        assertEquals("ⓗⓘ", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
