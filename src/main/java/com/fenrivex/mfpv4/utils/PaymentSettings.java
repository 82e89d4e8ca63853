/*
 * Process-wide payment settings. Each field is null until assigned.
 */
package com.fenrivex.mfpv4.utils;

public class PaymentSettings {
    public static String currency;
    public static String paypalClientId;
    public static String razorpayExchangeRate;
}
