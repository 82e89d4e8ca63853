/*
 * Latest TV-series entry within the home content, with an id and a title.
 */
package com.fenrivex.mfpv4.models.home_content;

public class LatestTvseries {
    private String id;
    private String title;
}
