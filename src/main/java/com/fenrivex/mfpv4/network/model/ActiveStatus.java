/*
 * Subscription state. When saved by ConfigManager's default Gson, the keys stay camelCase.
 */
package com.fenrivex.mfpv4.network.model;

public class ActiveStatus {
    private String status;
    private String planId;
}
