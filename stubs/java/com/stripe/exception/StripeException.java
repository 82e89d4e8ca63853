package com.stripe.exception;

/** Stand-in for the Stripe Java library's base error. */
public class StripeException extends Exception {
    public StripeException(String message) {
        super(message);
    }
}
