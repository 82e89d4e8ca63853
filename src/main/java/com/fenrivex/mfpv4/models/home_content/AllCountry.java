/*
 * Country entry within the home content, with an id and a name.
 */
package com.fenrivex.mfpv4.models.home_content;

public class AllCountry {
    private String id;
    private String name;
}
