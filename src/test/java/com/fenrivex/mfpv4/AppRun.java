package com.fenrivex.mfpv4;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A run of the app, not a test: starts the server stand-in, opens the launcher activity as the
 * launcher intent does and prints the screen it reaches and any dialog or toast.
 * mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun extends ServerTest {

    @Test
    public void start() throws Exception {
        startServer("", "");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launcher.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        long end = System.currentTimeMillis() + 5000;
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Screen: " + (next == null ? "still the splash screen" : next.getComponent().getClassName()));
        AlertDialog dialog = latestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + text(dialog, androidx.appcompat.R.id.alertTitle) + " / " + text(dialog, android.R.id.message));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
