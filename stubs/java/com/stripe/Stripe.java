package com.stripe;

/** Stand-in for the Stripe Java library's settings: the secret key charges are made with. */
public class Stripe {
    public static volatile String apiKey;
}
