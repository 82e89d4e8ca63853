package com.stripe.exception;

/** Stand-in for the Stripe Java library's error of this name. */
public class AuthenticationException extends StripeException {
    public AuthenticationException(String message) {
        super(message);
    }
}
