/*
 * Room data-access interface for storing and observing the single home-content row.
 */
package com.fenrivex.mfpv4.database.homeContent;

import androidx.lifecycle.LiveData;

import com.fenrivex.mfpv4.models.home_content.HomeContent;

public interface HomeContentDao {
    void insert(HomeContent homeContent);

    LiveData<HomeContent> getHomeContent();
}
