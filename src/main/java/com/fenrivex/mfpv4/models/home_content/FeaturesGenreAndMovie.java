/*
 * Featured genre-and-movie entry, with an id and a title.
 */
package com.fenrivex.mfpv4.models.home_content;

public class FeaturesGenreAndMovie {
    private String id;
    private String title;
}
