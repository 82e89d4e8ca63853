/* Stand-in for the Stripe Java library's error of this name. */
package com.stripe.exception;

public class InvalidRequestException extends StripeException {
    public InvalidRequestException(String message) {
        super(message);
    }
}
