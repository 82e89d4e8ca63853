package com.stripe.exception;

/** Stand-in for the Stripe Java library's error of this name. */
public class CardException extends StripeException {
    public CardException(String message) {
        super(message);
    }
}
