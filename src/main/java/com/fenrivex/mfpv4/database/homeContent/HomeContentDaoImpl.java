/*
 * Stores the home screen's content as one row of home_content_table and reads it back as
 * observable data. On insert, the integer key is bound directly, and each of the eight nested
 * fields goes through its matching converter and is bound as JSON text. On read, the same
 * converters parse those columns back into a HomeContent. Writes use INSERT OR REPLACE inside a
 * transaction. getHomeContent builds a LiveData whose query reruns whenever the invalidation
 * tracker sees home_content_table change, so a committed insert reaches every active observer.
 */
package com.fenrivex.mfpv4.database.homeContent;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.fenrivex.mfpv4.database.homeContent.converter.AllCountryConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.AllGenreConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturedTvChannelConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.FeaturesGenreAndMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestMovieConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.PopularStarsConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.SliderConverter;
import com.fenrivex.mfpv4.database.homeContent.converter.LatestTvseriesConverter;
import com.fenrivex.mfpv4.models.home_content.AllCountry;
import com.fenrivex.mfpv4.models.home_content.AllGenre;
import com.fenrivex.mfpv4.models.home_content.FeaturedTvChannel;
import com.fenrivex.mfpv4.models.home_content.FeaturesGenreAndMovie;
import com.fenrivex.mfpv4.models.home_content.HomeContent;
import com.fenrivex.mfpv4.models.home_content.LatestMovie;
import com.fenrivex.mfpv4.models.home_content.LatestTvseries;
import com.fenrivex.mfpv4.models.home_content.PopularStars;
import com.fenrivex.mfpv4.models.home_content.Slider;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HomeContentDao against the RoomDatabase passed in. Every write and query here runs on
 * that one instance, so its schema must contain home_content_table with the nine columns named in
 * the SQL below.
 */
public final class HomeContentDaoImpl implements HomeContentDao {
    private final RoomDatabase database;

    /**
     * Keeps a compiled INSERT statement that is reused across calls and rebound with each
     * HomeContent handed to insert.
     */
    private final EntityInsertionAdapter< HomeContent > insertionAdapter;


    public HomeContentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new  EntityInsertionAdapter< HomeContent >(database) {
            @Override
            public String createQuery() {
                // Column order fixes the bind positions: 1 is home_content_id, 2 is slider, and
                // all_country through popular_stars are 3 to 9. With OR REPLACE, an insert that
                // hits a uniqueness conflict, such as a repeated key, deletes the old row and
                // writes the new one instead of failing.
                return "INSERT OR REPLACE INTO `home_content_table` (`home_content_id`,`slider`,`all_country`,`all_genre`,`featured_tv_channel`,`latest_movies`,`latest_tvseries`,`features_genre_and_movie`,`popular_stars`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final HomeContent value) {
                // The key is bound as a long here, but the read side takes it back with getInt and
                // setHomeContentId(int), so ids are expected to fit in an int.
                stmt.bindLong(1, value.getHomeContentId());
                // Each nested field is bound as the text its converter's toJson produces. Gson
                // ignores unknown fields and leaves missing ones at their defaults, so rows
                // written before a model change still parse.
                final String _tmp = SliderConverter.toJson(value.getSlider());
                // A null from the converter takes the bindNull branch instead of being passed to bindString;
                // positions 3 through 9 repeat the same pattern.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = AllCountryConverter.toJson(value.getAllCountry());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2 = AllGenreConverter.toJson(value.getAllGenre());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3 = FeaturedTvChannelConverter.toJson(value.getFeaturedTvChannel());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final String _tmp_4 = LatestMovieConverter.toJson(value.getLatestMovies());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final String _tmp_5 = LatestTvseriesConverter.toJson(value.getLatestTvseries());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                final String _tmp_6 = FeaturesGenreAndMovieConverter.toJson(value.getFeaturesGenreAndMovie());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                // The popular_stars column is filled from getPopularStarsList, and the read side
                // writes it back through setPopularStarsList, so these names differ from the
                // column name.
                final String _tmp_7 = PopularStarsConverter.toJson(value.getPopularStarsList());
                if (_tmp_7 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_7);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter< HomeContent >(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `home_content_table` SET `home_content_id` = ?,`slider` = ?,`all_country` = ?,`all_genre` = ?,`featured_tv_channel` = ?,`latest_movies` = ?,`latest_tvseries` = ?,`features_genre_and_movie` = ?,`popular_stars` = ? WHERE `home_content_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final HomeContent value) {
                stmt.bindLong(1, value.getHomeContentId());
                final String _tmp = SliderConverter.toJson(value.getSlider());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = AllCountryConverter.toJson(value.getAllCountry());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2 = AllGenreConverter.toJson(value.getAllGenre());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3 = FeaturedTvChannelConverter.toJson(value.getFeaturedTvChannel());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final String _tmp_4 = LatestMovieConverter.toJson(value.getLatestMovies());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final String _tmp_5 = LatestTvseriesConverter.toJson(value.getLatestTvseries());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                final String _tmp_6 = FeaturesGenreAndMovieConverter.toJson(value.getFeaturesGenreAndMovie());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                final String _tmp_7 = PopularStarsConverter.toJson(value.getPopularStarsList());
                if (_tmp_7 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_7);
                }
                stmt.bindLong(10, value.getHomeContentId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM home_content_table";
            }
        };
    }

    @Override
    public void insert(final HomeContent homeContent) {
        // Throws when called from inside a suspending Room transaction on this thread, which keeps
        // blocking and suspending transactions from being mixed.
        database.assertNotSuspendingTransaction();
        // Room's beginTransaction refuses the main thread unless main-thread queries are allowed.
        // The repository calls insert from its write executor.
        database.beginTransaction();
        // setTransactionSuccessful() runs only if insert() returns without throwing; endTransaction() on
        // both paths.
        try {
            // Acquires the adapter's statement, binds homeContent through bind above, executes it
            // and releases the statement. An exception from a converter or from SQLite skips the
            // success mark, so endTransaction rolls the write back.
            insertionAdapter.insert(homeContent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<HomeContent> getHomeContent() {
        final String _sql = "SELECT * FROM home_content_table";
        // The query takes no bind arguments, hence the size 0. This pooled query is held for the
        // life of the LiveData and reused on every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only home_content_table, and false runs the Callable outside a transaction.
        // Room calls the Callable on a background executor when the LiveData becomes active and
        // again after each invalidation of the table, then posts the result to observers.
        return database.getInvalidationTracker().createLiveData(new String[] {"home_content_table"}, false, new Callable<HomeContent>() {
            @Override
            public HomeContent call() throws Exception {
                // false reads the cursor directly without copying it, and the null cancellation
                // signal means a started query cannot be cancelled.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column, for example after a rename in the schema, throws
                    // IllegalArgumentException here.
                    final int _cursorIndexOfHomeContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "home_content_id");
                    final int _cursorIndexOfSlider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slider");
                    final int _cursorIndexOfAllCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "all_country");
                    final int _cursorIndexOfAllGenre = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "all_genre");
                    final int _cursorIndexOfFeaturedTvChannel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_tv_channel");
                    final int _cursorIndexOfLatestMovies = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latest_movies");
                    final int _cursorIndexOfLatestTvseries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latest_tvseries");
                    final int _cursorIndexOfFeaturesGenreAndMovie = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "features_genre_and_movie");
                    final int _cursorIndexOfPopularStars = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "popular_stars");
                    final HomeContent _result;
                    // Only the first row is read. If several home_content_id values are stored,
                    // SQLite's row order decides which one is returned, because the query has no
                    // WHERE or ORDER BY.
                    if (_cursor.moveToFirst()) {
                        _result = new HomeContent();
                        final int _tmpHomeContentId;
                        _tmpHomeContentId = _cursor.getInt(_cursorIndexOfHomeContentId);
                        _result.setHomeContentId(_tmpHomeContentId);
                        final Slider _tmpSlider;
                        final String _tmp;
                        // getString yields null for a NULL column, and fromJson maps null input to
                        // a null field instead of throwing.
                        _tmp = _cursor.getString(_cursorIndexOfSlider);
                        _tmpSlider = SliderConverter.fromJson(_tmp);
                        _result.setSlider(_tmpSlider);
                        final List<AllCountry> _tmpAllCountry;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAllCountry);
                        _tmpAllCountry = AllCountryConverter.fromJson(_tmp_1);
                        _result.setAllCountry(_tmpAllCountry);
                        final List<AllGenre> _tmpAllGenre;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllGenre);
                        _tmpAllGenre = AllGenreConverter.fromJson(_tmp_2);
                        _result.setAllGenre(_tmpAllGenre);
                        final List<FeaturedTvChannel> _tmpFeaturedTvChannel;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfFeaturedTvChannel);
                        _tmpFeaturedTvChannel = FeaturedTvChannelConverter.fromJson(_tmp_3);
                        _result.setFeaturedTvChannel(_tmpFeaturedTvChannel);
                        final List<LatestMovie> _tmpLatestMovies;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfLatestMovies);
                        _tmpLatestMovies = LatestMovieConverter.fromJson(_tmp_4);
                        _result.setLatestMovies(_tmpLatestMovies);
                        final List<LatestTvseries> _tmpLatestTvseries;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfLatestTvseries);
                        _tmpLatestTvseries = LatestTvseriesConverter.fromJson(_tmp_5);
                        _result.setLatestTvseries(_tmpLatestTvseries);
                        final List<FeaturesGenreAndMovie> _tmpFeaturesGenreAndMovie;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfFeaturesGenreAndMovie);
                        _tmpFeaturesGenreAndMovie = FeaturesGenreAndMovieConverter.fromJson(_tmp_6);
                        _result.setFeaturesGenreAndMovie(_tmpFeaturesGenreAndMovie);
                        final List<PopularStars> _tmpPopularStars;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfPopularStars);
                        _tmpPopularStars = PopularStarsConverter.fromJson(_tmp_7);
                        _result.setPopularStarsList(_tmpPopularStars);
                    } else {
                        // An empty table yields null, so observers receive null until the first
                        // insert commits and must handle it.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter throws on
                    // malformed JSON, such as a JsonSyntaxException.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to RoomSQLiteQuery's shared pool only when this
                // Callable is finalized.
                _statement.release();
            }
        });
    }
}
