/*
 * Robolectric tests that launch the splash activity through the app's launcher intent against the
 * configuration server. They check the screen opened next and any dialog shown, and check what was
 * saved or set in the static settings for each server setup. Covered cases include a normal load,
 * mandatory login, a newer app version, an unreachable server or wrong key, an active VPN, and
 * storage permission being denied or granted.
 */
package com.fenrivex.mfpv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.appcompat.app.AlertDialog;

import com.fenrivex.mfpv4.adapters.ConfigManager;
import com.fenrivex.mfpv4.adapters.PlayerAdapter;
import com.fenrivex.mfpv4.utils.ContentConfig;
import com.fenrivex.mfpv4.utils.PaymentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends ServerTest {
    /**
     * Both storage permissions. The splash activity asks for them when they are missing.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * With granted false, no permission is given, so the activity must request it first.
     */
    private SplashScreenActivity launch(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher entry is the splash activity.
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume, so work started in those callbacks has already
        // begun.
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private String nextScreen() throws InterruptedException {
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsAndSavesConfigurationThenOpensMain() throws Exception {
        startServer("", "");
        SplashScreenActivity activity = launch(true);
        // Empty replacement arguments serve the configuration file unchanged.
        assertEquals(MainActivity.class.getName(), nextScreen());
        // The splash activity finishes itself after starting the main screen.
        waitFor(activity::isFinishing);
        assertEquals("USD", PaymentSettings.currency);
        assertEquals("paypal-client-placeholder", PaymentSettings.paypalClientId);
        assertEquals(2, ContentConfig.genre.size());
        assertEquals(2, ContentConfig.tvCategory.size());
        ConfigManager saved = new ConfigManager(app);
        // A new ConfigManager has no cached object, so this reads from disk. Version 1 means a
        // "local" row was written.
        assertEquals(1, saved.getVersion());
        // The full configuration was saved, payment keys included.
        assertEquals("sk_test_placeholder", saved.getConfiguration().getPaymentConfig().getStripeSecretKey());
    }

    @Test
    public void mandatoryLoginOpensLoginUnlessLoggedIn() throws Exception {
        // Turns mandatory_login to true in the served JSON.
        startServer("\"mandatory_login\": false", "\"mandatory_login\": true");
        launch(true);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // commit() writes synchronously, so the next launch reads logged_in as true.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("logged_in", true).commit();
        launch(true);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void newerVersionPromptsForUpdate() throws Exception {
        // Raising the served version_code from 349 to 350 is what makes the app offer an update.
        startServer("\"version_code\": \"349\"", "\"version_code\": \"350\"");
        SplashScreenActivity activity = launch(true);
        waitFor(() -> latestDialog() != null);
        AlertDialog dialog = latestDialog();
        // The title shows the served version name.
        assertEquals("Nova Versão: 3.4.9", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Bug fixes.", text(dialog, android.R.id.message));
        // The positive button opens the APK URL with ACTION_VIEW and finishes the splash activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.com/app.apk", update.getDataString());
        assertTrue(activity.isFinishing());

        launch(true);
        // Waits for the new launch's dialog, which differs from the one already handled.
        waitFor(() -> latestDialog() != dialog);
        // The negative button skips the update and continues to the main screen.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void refusedOrMissingServerShowsError() throws Exception {
        startServer("", "");
        // Stopping the server right away makes the connection fail.
        server.stop();
        launch(true);
        waitFor(() -> latestDialog() != null);
        assertEquals(app.getString(R.string.failed_to_communicate), text(latestDialog(), android.R.id.message));

        startServer("", "");
        // Recorded so that the wait below detects the second launch's dialog.
        AlertDialog first = latestDialog();
        // The new server was started with "test-key", so this key is rejected.
        PlayerAdapter.apiKey = "wrong-key";
        launch(true);
        waitFor(() -> latestDialog() != first);
        assertEquals(app.getString(R.string.error_toast), text(latestDialog(), androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getString(R.string.failed_to_communicate), text(latestDialog(), android.R.id.message));
        // A rejected request stores no configuration.
        assertNull(new ConfigManager(app).getConfiguration());
    }

    @Test
    public void activeVpnWarnsAndLoadsNothing() throws Exception {
        startServer("", "");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric builds capabilities that report the VPN transport, attached to the active
        // network.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        SplashScreenActivity activity = launch(true);
        // No waiting is needed: the warning is already showing when setup returns.
        AlertDialog warning = latestDialog();
        assertEquals(app.getString(R.string.vpn_detected), text(warning, androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getString(R.string.close_vpn), text(warning, android.R.id.message));
        // Gives any pending work half a second to run, to prove nothing starts and nothing is
        // saved while the warning is up.
        idleFor(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(new ConfigManager(app).getConfiguration());
        // Ok is the only way out, and it finishes the activity.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void asksForStorageAndLoadsWhenGrantedOrDenied() throws Exception {
        startServer("", "");
        SplashScreenActivity activity = launch(false);
        // Robolectric records a permission request as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());
        // Nothing loads until the permission result arrives.
        assertNull(new ConfigManager(app).getConfiguration());
        // Request code 1. Denying both permissions still leads to the main screen.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), nextScreen());

        activity = launch(false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());
        // Granted in the shadow as well, so later permission checks agree with the result passed
        // in.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
