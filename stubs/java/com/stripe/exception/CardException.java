/* Stand-in for the Stripe Java library's error of this name. */
package com.stripe.exception;

public class CardException extends StripeException {
    public CardException(String message) {
        super(message);
    }
}
