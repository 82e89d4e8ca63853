/*
 * Converts a List<AllCountry> to the JSON array text stored in all_country and back. A null list
 * is written as the text null and reads back as null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.AllCountry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AllCountryConverter {
    @TypeConverter
    public static String toJson(List<AllCountry> allCountries) {
        Gson gson = new Gson();
        return gson.toJson(allCountries);
    }

    @TypeConverter
    public static  List<AllCountry> fromJson(String json) {
        // The anonymous TypeToken keeps AllCountry as the element type, so Gson builds AllCountry
        // objects rather than generic maps.
        Type listType = new TypeToken< List<AllCountry>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
