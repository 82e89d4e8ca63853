/*
 * Subscription plan with id, name and price. It is Serializable so it can travel as an Intent
 * extra.
 */
package com.fenrivex.mfpv4.network.model;

import java.io.Serializable;

public class Package implements Serializable {
    private String planId;
    private String name;
    private String price;

    public String getPlanId() {
        return planId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
