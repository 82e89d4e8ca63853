/*
 * Turns a List<FeaturesGenreAndMovie> into the JSON array text held in features_genre_and_movie
 * and parses it back on read. A null list is stored as the text null and comes back as null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.FeaturesGenreAndMovie;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FeaturesGenreAndMovieConverter {
    @TypeConverter
    public static String toJson(List<FeaturesGenreAndMovie> featuresGenreAndMovies) {
        Gson gson = new Gson();
        return gson.toJson(featuresGenreAndMovies);
    }

    @TypeConverter
    public static  List<FeaturesGenreAndMovie> fromJson(String json) {
        // The TypeToken carries FeaturesGenreAndMovie past erasure, so each parsed element has
        // that type rather than being a generic map.
        Type listType = new TypeToken< List<FeaturesGenreAndMovie>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
