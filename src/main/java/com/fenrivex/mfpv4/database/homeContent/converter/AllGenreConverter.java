/*
 * Converts a List<AllGenre> to the JSON array text stored in all_genre and back. A null list is
 * written as the text null and reads back as null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.AllGenre;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AllGenreConverter {
    @TypeConverter
    public static String toJson(List<AllGenre> allGenres) {
        Gson gson = new Gson();
        return gson.toJson(allGenres);
    }

    @TypeConverter
    public static  List<AllGenre> fromJson(String json) {
        // Without this TypeToken, erasure would hide AllGenre and Gson would fill the list with
        // generic maps.
        Type listType = new TypeToken< List<AllGenre>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
