/*
 * Retrofit interface that asks the server for a user's subscription state.
 */
package com.fenrivex.mfpv4.network.apis;

import com.fenrivex.mfpv4.network.model.ActiveStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SubscriptionApi {
    /**
     * The user token is sent as a query parameter and the key as the API-KEY header.
     */
    @GET("subscription_status")
    Call<ActiveStatus> getActiveStatus(@Header("API-KEY") String apiKey, @Query("user_token") String userToken);
}
