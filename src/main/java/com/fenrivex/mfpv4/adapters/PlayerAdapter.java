package com.fenrivex.mfpv4.adapters;

public class PlayerAdapter {
    // Key and address of the app's own server; runs and tests point them at the stand-in in stubs/.
    public static String apiKey = "local-api-key";
    public static String baseUrl = "http://127.0.0.1:8080/";
}
