package com.fenrivex.mfpv4.database.homeContent.converter;

import com.fenrivex.mfpv4.models.home_content.AllCountry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AllCountryConverter {
    public static String toJson(List<AllCountry> allCountries) {
        Gson gson = new Gson();
        return gson.t(allCountries);
    }

    public static  List<AllCountry> fromJson(String json) {
        // The anonymous TypeToken subclass keeps the AllCountry element type at runtime; null json
        // gives a null list.
        Type listType = new TypeToken< List<AllCountry>>(){}.e();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }
}
