/* Stand-in for the Stripe Java library's settings: the secret key charges are made with. */
package com.stripe;

public class Stripe {
    public static volatile String apiKey;
}
