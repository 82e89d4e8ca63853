/*
 * Room entity that stores the whole home-screen payload in one row of home_content_table. The
 * slider and each list do not fit a single SQLite column as they are, so each one is turned into a
 * storable column value by the matching converter listed on the class. Room reads and writes the
 * private fields through the getters and setters, so every field needs both.
 */
package com.fenrivex.mfpv4.models.home_content;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.fenrivex.mfpv4.database.homeContent.converter.AllCountryConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.AllGenreConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturedTvChannelConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturesGenreAndMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestTvseriesConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.PopularStarsConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.SliderConverter;

import java.util.List;

/**
 * There is one converter for each non-primitive field type. Adding a field of a new type needs its
 * converter added to this list, or Room fails at build time.
 */
@Entity(tableName = "home_content_table")
@TypeConverters({SliderConverter.class, AllCountryConverter.class, AllGenreConverter.class,
        FeaturedTvChannelConverter.class, LatestMovieConverter.class, LatestTvseriesConverter.class,
        FeaturesGenreAndMovieConverter.class, PopularStarsConverter.class})
public class HomeContent {
    @PrimaryKey
    @ColumnInfo(name = "home_content_id")
    private int homeContentId;
    // A single Slider object, not a list, with its own converter.
    @ColumnInfo(name = "slider")
    private Slider slider;
    @ColumnInfo(name = "all_country")
    private List<AllCountry> allCountry;
    @ColumnInfo(name = "all_genre")
    private List<AllGenre> allGenre;
    @ColumnInfo(name = "featured_tv_channel")
    private List<FeaturedTvChannel> featuredTvChannel;
    @ColumnInfo(name = "latest_movies")
    private List<LatestMovie> latestMovies;
    @ColumnInfo(name = "latest_tvseries")
    private List<LatestTvseries> latestTvseries;
    @ColumnInfo(name = "features_genre_and_movie")
    private List<FeaturesGenreAndMovie> featuresGenreAndMovie;
    // The Java name popularStarsList differs from the column name popular_stars. ColumnInfo keeps
    // the column name fixed if the field is renamed.
    @ColumnInfo(name = "popular_stars")
    private List<PopularStars> popularStarsList;

    public int getHomeContentId() {
        return homeContentId;
    }

    public void setHomeContentId(int homeContentId) {
        this.homeContentId = homeContentId;
    }

    public Slider getSlider() {
        return slider;
    }

    public void setSlider(Slider slider) {
        this.slider = slider;
    }

    public List<AllCountry> getAllCountry() {
        return allCountry;
    }

    public void setAllCountry(List<AllCountry> allCountry) {
        this.allCountry = allCountry;
    }

    public List<AllGenre> getAllGenre() {
        return allGenre;
    }

    public void setAllGenre(List<AllGenre> allGenre) {
        this.allGenre = allGenre;
    }

    public List<FeaturedTvChannel> getFeaturedTvChannel() {
        return featuredTvChannel;
    }

    public void setFeaturedTvChannel(List<FeaturedTvChannel> featuredTvChannel) {
        this.featuredTvChannel = featuredTvChannel;
    }

    public List<LatestMovie> getLatestMovies() {
        return latestMovies;
    }

    public void setLatestMovies(List<LatestMovie> latestMovies) {
        this.latestMovies = latestMovies;
    }

    public List<LatestTvseries> getLatestTvseries() {
        return latestTvseries;
    }

    public void setLatestTvseries(List<LatestTvseries> latestTvseries) {
        this.latestTvseries = latestTvseries;
    }

    public List<FeaturesGenreAndMovie> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }

    public void setFeaturesGenreAndMovie(List<FeaturesGenreAndMovie> featuresGenreAndMovie) {
        this.featuresGenreAndMovie = featuresGenreAndMovie;
    }

    public List<PopularStars> getPopularStarsList() {
        return popularStarsList;
    }

    public void setPopularStarsList(List<PopularStars> popularStarsList) {
        this.popularStarsList = popularStarsList;
    }
}
