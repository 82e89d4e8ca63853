/*
 * Builds the one shared Retrofit instance used for every API interface. It rebuilds the instance
 * whenever PlayerAdapter.baseUrl has changed, so tests can point calls at a new port.
 */
package com.fenrivex.mfpv4.network;

import android.os.Handler;
import android.os.Looper;

import com.fenrivex.mfpv4.adapters.PlayerAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(PlayerAdapter.baseUrl)) {
            // Callbacks run on the main thread, as Retrofit does on a device.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // LOWER_CASE_WITH_UNDERSCORES maps Java field names to JSON keys, for example
            // mandatoryLogin to "mandatory_login" and apkUpdateInfo to "apk_update_info".
            retrofit = new Retrofit.Builder()
                    .baseUrl(PlayerAdapter.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
