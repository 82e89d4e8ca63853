/*
 * Payment gateway settings from the configuration, all kept as strings.
 */
package com.fenrivex.mfpv4.network.model.config;

public class PaymentConfig {
    private String currency;
    private String paypalClientId;
    /**
     * A string, so any arithmetic with it needs it parsed to a number first.
     */
    private String razorpayExchangeRate;
    private String stripePublishableKey;
    private String stripeSecretKey;

    public String getCurrency() {
        return currency;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getRazorpayExchangeRate() {
        return razorpayExchangeRate;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public String getStripeSecretKey() {
        return stripeSecretKey;
    }
}
