/*
 * Detects whether the active network goes through a VPN, and shows a dialog that can only be
 * dismissed by closing the activity.
 */
package com.fenrivex.mfpv4.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class VpnChecker {
    private final ConnectivityManager connectivityManager;

    public VpnChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isVpnActive() {
        // getActiveNetwork and NetworkCapabilities arrive in API 23, so older devices always
        // report no VPN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // With no active network the capabilities are null, which counts as no VPN.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * setCancelable(false) blocks back and outside taps, so the only exit is Ok, which finishes
     * the given activity.
     */
    public void showWarning(final Activity activity, String title, String message) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title).setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", (dialog, which) -> activity.finish())
                .show();
    }
}
