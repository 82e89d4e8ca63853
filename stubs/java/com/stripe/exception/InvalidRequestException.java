package com.stripe.exception;

/** Stand-in for the Stripe Java library's error of this name. */
public class InvalidRequestException extends StripeException {
    public InvalidRequestException(String message) {
        super(message);
    }
}
