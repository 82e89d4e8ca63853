/* Stand-in for the Stripe Java library's error of this name. */
package com.stripe.exception;

public class AuthenticationException extends StripeException {
    public AuthenticationException(String message) {
        super(message);
    }
}
