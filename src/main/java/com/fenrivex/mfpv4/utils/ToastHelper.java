/*
 * Shows toasts with the context it was given: short ones for success and long ones for errors.
 */
package com.fenrivex.mfpv4.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showSuccess(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
