/*
 * Turns a List<FeaturedTvChannel> into the JSON array text held in featured_tv_channel and parses
 * it back on read. A null list is stored as the text null and comes back as null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.FeaturedTvChannel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FeaturedTvChannelConverter {
    @TypeConverter
    public static String toJson(List<FeaturedTvChannel> featuredTvChannels) {
        Gson gson = new Gson();
        return gson.toJson(featuredTvChannels);
    }

    @TypeConverter
    public static  List<FeaturedTvChannel> fromJson(String json) {
        // The TypeToken carries FeaturedTvChannel past erasure, so each parsed element is a
        // FeaturedTvChannel rather than a generic map.
        Type listType = new TypeToken< List<FeaturedTvChannel>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
