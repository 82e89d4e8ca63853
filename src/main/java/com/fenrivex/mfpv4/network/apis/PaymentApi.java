/*
 * Retrofit interface that records a completed payment on the server by sending form fields.
 */
package com.fenrivex.mfpv4.network.apis;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentApi {
    @FormUrlEncoded
    @POST("payment")
    Call<ResponseBody> savePayment(@Header("API-KEY") String apiKey,
                                   @Field("plan_id") String planId,
                                   @Field("user_token") String userToken,
                                   @Field("amount") String amount,
                                   @Field("payment_info") String paymentInfo,
                                   @Field("payment_method") String paymentMethod);
}
