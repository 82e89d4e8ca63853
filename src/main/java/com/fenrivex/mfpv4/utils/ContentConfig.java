/*
 * Process-wide holder for the configuration's content lists. Each field is null until something
 * assigns it.
 */
package com.fenrivex.mfpv4.utils;

import com.fenrivex.mfpv4.network.model.config.Country;
import com.fenrivex.mfpv4.network.model.config.Genre;
import com.fenrivex.mfpv4.network.model.config.TvCategory;

import java.util.List;

public class ContentConfig {
    public static List<Genre> genre;
    public static List<Country> country;
    public static List<TvCategory> tvCategory;
}
