package com.stripe.android;

/** Stand-in for the Stripe Android SDK's result callback. */
public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
