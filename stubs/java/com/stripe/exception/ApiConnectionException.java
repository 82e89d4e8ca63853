package com.stripe.exception;

/** Stand-in for the Stripe Java library's error of this name. */
public class ApiConnectionException extends StripeException {
    public ApiConnectionException(String message) {
        super(message);
    }
}
