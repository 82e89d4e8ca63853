/* Stand-in for the Stripe Java library's error of this name. */
package com.stripe.exception;

public class ApiConnectionException extends StripeException {
    public ApiConnectionException(String message) {
        super(message);
    }
}
