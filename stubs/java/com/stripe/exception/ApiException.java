package com.stripe.exception;

/** Stand-in for the Stripe Java library's error of this name. */
public class ApiException extends StripeException {
    public ApiException(String message) {
        super(message);
    }
}
