/*
 * Maps a List<PopularStars> to the JSON array text in popular_stars and back. The DAO reads the
 * list through getPopularStarsList, and a null list round-trips as the text null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.PopularStars;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PopularStarsConverter {
    @TypeConverter
    public static String toJson(List<PopularStars> popularStars) {
        Gson gson = new Gson();
        return gson.toJson(popularStars);
    }

    @TypeConverter
    public static  List<PopularStars> fromJson(String json) {
        // The TypeToken preserves PopularStars as the element type, which erasure would otherwise
        // drop, so elements are not left as generic maps.
        Type listType = new TypeToken< List<PopularStars>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
