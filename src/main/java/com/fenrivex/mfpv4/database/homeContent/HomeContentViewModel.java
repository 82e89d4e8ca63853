/*
 * Gives UI code the stored home content and a way to save new content by delegating to one
 * repository. The LiveData is taken once at construction, so all observers share one query, and
 * each insert reaches them after the write executor completes it.
 */
package com.fenrivex.mfpv4.database.homeContent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.fenrivex.mfpv4.models.home_content.HomeContent;

public class HomeContentViewModel extends AndroidViewModel {
    private LiveData<HomeContent> homeContent;
    private HomeContentRepository repository;

    public HomeContentViewModel(Application application) {
        super(application);
        repository = new HomeContentRepository(application);
        homeContent = repository.getHomeContent();
    }

    public LiveData<HomeContent> getHomeContent() {
        return homeContent;
    }

    public void insert(HomeContent homeContent) {
        repository.insert(homeContent);
    }
}
