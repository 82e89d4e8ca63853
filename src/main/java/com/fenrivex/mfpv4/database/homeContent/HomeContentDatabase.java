/*
 * Room database that holds the home-content table. It is built once per process and opened under
 * the name "home_content_db".
 */
package com.fenrivex.mfpv4.database.homeContent;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenrivex.mfpv4.models.home_content.HomeContent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {HomeContent.class}, version = 1, exportSchema = false)
public abstract class HomeContentDatabase extends RoomDatabase {
    // A single thread runs writes one at a time, in the order they were submitted, off the main
    // thread.
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();
    private static HomeContentDatabase instance;

    // synchronized ensures that two threads calling at the same time both receive the same built
    // instance.
    public static synchronized HomeContentDatabase getInstance(Application application) {
        if (instance == null) {
            instance = Room.databaseBuilder(application, HomeContentDatabase.class, "home_content_db").build();
        }
        return instance;
    }

    public HomeContentDao homeContentDao() {
        // Each call creates a new DAO object that is bound to this database.
        return new HomeContentDaoImpl(this);
    }
}
