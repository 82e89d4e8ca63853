/*
 * Serializes a List<LatestTvseries> to the JSON array text in latest_tvseries and deserializes it
 * on read. A null list round-trips as the text null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.LatestTvseries;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LatestTvseriesConverter {
    @TypeConverter
    public static String toJson(List<LatestTvseries> latestTvseries) {
        Gson gson = new Gson();
        return gson.toJson(latestTvseries);
    }

    @TypeConverter
    public static  List<LatestTvseries> fromJson(String json) {
        // Capturing List<LatestTvseries> in a TypeToken lets Gson build LatestTvseries elements,
        // which a raw List type would lose to erasure.
        Type listType = new TypeToken< List<LatestTvseries>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
