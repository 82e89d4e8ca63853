package com.fenrivex.mfpv4.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppUtils {
    // Login itself is outside this code; it keeps its state and token in these preferences.
    private static SharedPreferences userPreferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return userPreferences(context).getBoolean("logged_in", false);
    }

    public static String getToken(Context context) {
        return userPreferences(context).getString("token", null);
    }
}
