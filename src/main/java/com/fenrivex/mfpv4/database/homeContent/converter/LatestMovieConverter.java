/*
 * Serializes a List<LatestMovie> to the JSON array text in latest_movies and deserializes it on
 * read. A null list round-trips as the text null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.LatestMovie;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LatestMovieConverter {
    @TypeConverter
    public static String toJson(List< LatestMovie> latestMovieList) {
        Gson gson = new Gson();
        return gson.toJson(latestMovieList);
    }

    @TypeConverter
    public static  List< LatestMovie> fromJson(String json) {
        // Capturing List<LatestMovie> in a TypeToken lets Gson build LatestMovie elements, which a
        // raw List type would lose to erasure.
        Type listType = new TypeToken< List<  LatestMovie>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
