/* Stand-in for the Stripe Java library's error of this name. */
package com.stripe.exception;

public class ApiException extends StripeException {
    public ApiException(String message) {
        super(message);
    }
}
