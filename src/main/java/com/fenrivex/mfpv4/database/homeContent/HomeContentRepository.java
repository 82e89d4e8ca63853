/*
 * Wraps the DAO of the HomeContentDatabase singleton. The LiveData is created once in the
 * constructor and returned to every caller, while inserts are queued on the database's write
 * executor so the caller's thread never runs the transaction.
 */
package com.fenrivex.mfpv4.database.homeContent;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.fenrivex.mfpv4.models.home_content.HomeContent;

public class HomeContentRepository {
    private HomeContentDao dao;
    private LiveData<HomeContent> homeContent;

    public HomeContentRepository(Application application) {
        HomeContentDatabase db = HomeContentDatabase.getInstance(application);
        dao = db.homeContentDao();
        homeContent = dao.getHomeContent();
    }

    private void insertSync(HomeContent homeContent) {
        dao.insert(homeContent);
    }

    public LiveData<HomeContent> getHomeContent() {
        return homeContent;
    }

    public void insert(HomeContent homeContent) {
        HomeContentDatabase.databaseWriteExecutor.execute(() -> insertSync(homeContent));
    }
}
