package com.ft.fancy.text.fb.messager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: its Application from the manifest, then the launcher activity. */
final class TestApp {

    static FancyTextActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // An installed app is always signed; Robolectric's own package has no signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        return Robolectric.buildActivity(FancyTextActivity.class).setup().get();
    }
}
