/*
 * TV category entry from the configuration, with an id and a name.
 */
package com.fenrivex.mfpv4.network.model.config;

public class TvCategory {
    private String id;
    private String name;
}
