/*
 * Checks that home content inserted through HomeContentViewModel comes back out of its
 * getHomeContent LiveData, first for an empty store and then after each of two inserts. Each
 * HomeContent is built with every section filled from small JSON strings through the section
 * converters. An observer collects every emitted value into a list. waitFor then runs the main
 * looper until the last collected value matches the expected content. Content is compared by the
 * Gson form of its eight sections rather than by object identity.
 */
package com.fenrivex.mfpv4.database.homeContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrivex.mfpv4.database.homeContent.converter.AllCountryConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.AllGenreConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturedTvChannelConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturesGenreAndMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestTvseriesConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.PopularStarsConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.SliderConverter;
import com.fenrivex.mfpv4.models.home_content.HomeContent;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeContentViewModelTest {

    /**
     * Uses id 1 and gives the slider the title name. Every list section is parsed from the same
     * two-item array: item 1 is named and titled name, and item 2 is always "b". For example,
     * content("first") yields lists whose first entry is named "first".
     */
    private static HomeContent content(String name) {
        String items = "[{\"id\":\"1\",\"name\":\"" + name + "\",\"title\":\"" + name + "\"},{\"id\":\"2\",\"name\":\"b\",\"title\":\"b\"}]";
        HomeContent content = new HomeContent();
        // Both inserts in the test use this same id. The final wait therefore expects the second
        // insert to show through in place of the first.
        content.setHomeContentId(1);
        content.setSlider(SliderConverter.fromJson("{\"id\":\"9\",\"title\":\"" + name + "\"}"));
        content.setAllCountry(AllCountryConverter.fromJson(items));
        content.setAllGenre(AllGenreConverter.fromJson(items));
        content.setFeaturedTvChannel(FeaturedTvChannelConverter.fromJson(items));
        content.setLatestMovies(LatestMovieConverter.fromJson(items));
        content.setLatestTvseries(LatestTvseriesConverter.fromJson(items));
        content.setFeaturesGenreAndMovie(FeaturesGenreAndMovieConverter.fromJson(items));
        content.setPopularStarsList(PopularStarsConverter.fromJson(items));
        return content;
    }

    /**
     * Returns the eight sections serialized in a fixed order, so two independently built objects
     * compare equal when their data matches. Index 2 holds the genre list.
     */
    private static List<String> sections(HomeContent content) {
        Gson gson = new Gson();
        return Arrays.asList(gson.toJson(content.getSlider()), gson.toJson(content.getAllCountry()),
                gson.toJson(content.getAllGenre()), gson.toJson(content.getFeaturedTvChannel()),
                gson.toJson(content.getLatestMovies()), gson.toJson(content.getLatestTvseries()),
                gson.toJson(content.getFeaturesGenreAndMovie()), gson.toJson(content.getPopularStarsList()));
    }

    /** Waits until the LiveData has yielded a value and, when one is given, that it holds these sections. */
    private static void waitFor(List<HomeContent> seen, HomeContent expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Keeps looping while nothing has been seen. When expected is given, it also keeps looping
        // while the latest value is null or its sections differ. With expected null, the first
        // emission of any value, even null, ends the wait.
        while (seen.isEmpty() || expected != null && (seen.get(seen.size() - 1) == null
                || !sections(expected).equals(sections(seen.get(seen.size() - 1))))) {
            // The wait gives up after ten seconds, and this assertion then fails the test with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs tasks queued on the main looper so pending observer callbacks can add to seen.
            // The short sleep lets other work progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void storesAndReplacesTheHomeContent() throws Exception {
        HomeContentViewModel viewModel = new HomeContentViewModel(RuntimeEnvironment.getApplication());
        List<HomeContent> seen = new CopyOnWriteArrayList<>();
        // observeForever needs no lifecycle owner. Every emission, null included, is appended to
        // seen.
        viewModel.getHomeContent().observeForever(seen::add);
        waitFor(seen, null);
        // Before any insert, the first value delivered must be null.
        assertNull(seen.get(0));

        viewModel.insert(content("first"));
        waitFor(seen, content("first"));
        assertEquals(1, seen.get(seen.size() - 1).getHomeContentId());
        // Reads the genre section, whose first item carries the inserted name.
        assertTrue(sections(seen.get(seen.size() - 1)).get(2).contains("first"));

        viewModel.insert(content("second"));
        // The wait is itself the assertion: it fails by timing out unless the second content is
        // delivered.
        waitFor(seen, content("second"));
    }
}
