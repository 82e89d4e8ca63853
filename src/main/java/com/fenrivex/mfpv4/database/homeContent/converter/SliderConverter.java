/*
 * Maps the single Slider value of the slider column to JSON text and back. Unlike the list
 * converters, it handles one object rather than a list, and null round-trips as the text null.
 */
package com.fenrivex.mfpv4.database.homeContent.converter;

import androidx.room.TypeConverter;

import com.fenrivex.mfpv4.models.home_content.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SliderConverter {
    @TypeConverter
    public static String toJson(Slider slider) {
        Gson gson = new Gson();
        return gson.toJson(slider);
    }

    @TypeConverter
    public static Slider fromJson(String json) {
        Type sliderType = new TypeToken< Slider>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, sliderType);
    }
}
