/*
 * Retrofit interface that fetches the app configuration, parsed into Configuration.
 */
package com.fenrivex.mfpv4.network.apis;

import com.fenrivex.mfpv4.network.model.config.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ConfigurationApi {
    /**
     * Relative to the base URL. The API-KEY header carries PlayerAdapter.apiKey.
     */
    @GET("config")
    Call<Configuration> getConfigurationData(@Header("API-KEY") String apiKey);
}
