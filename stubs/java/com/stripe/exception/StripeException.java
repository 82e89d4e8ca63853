/* Stand-in for the Stripe Java library's base error. */
package com.stripe.exception;

public class StripeException extends Exception {
    public StripeException(String message) {
        super(message);
    }
}
