/*
 * Keeps app objects in a single SQLite table, with one row per name and the value stored as JSON
 * text. Each public method reaches the open database through open(), then goes through save or
 * read. getConfiguration keeps the object it parsed, so reset() must be called before a later save
 * becomes visible on the same instance.
 */
package com.fenrivex.mfpv4.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivex.mfpv4.network.model.ActiveStatus;
import com.fenrivex.mfpv4.network.model.config.Configuration;
import com.google.gson.Gson;

/**
 * The app's local store: each row holds one object as JSON under its name.
 */
public class ConfigManager extends SQLiteOpenHelper {
    private final Gson gson = new Gson();
    private SQLiteDatabase db;
    private Configuration configuration;

    public ConfigManager(Context context) {
        super(context, "config.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE store (name TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // getWritableDatabase creates the table through onCreate on first use and returns the open
        // connection on later calls, so calling open() before every access is cheap.
        db = getWritableDatabase();
    }

    private void save(String name, Object value) {
        open();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("data", gson.toJson(value));
        // name is the primary key, so REPLACE overwrites an existing row. Saving "local" twice
        // leaves one row.
        db.insertWithOnConflict("store", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private String read(String name) {
        open();
        try (Cursor cursor = db.rawQuery("SELECT data FROM store WHERE name = ?", new String[]{name})) {
            // Returns null when no row has this name.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public int getVersion() {
        // Returns 0 when no "local" row exists and 1 when one does; the stored content is not
        // looked at.
        return read("local") == null ? 0 : 1;
    }

    public void clearOld() {
        open();
        // Removes every row, whatever its name.
        db.delete("store", null, null);
    }

    public void saveLocal(Configuration configuration) {
        save("local", configuration);
    }

    public void saveConfiguration(Configuration configuration, long id) {
        // Saving with id 1 writes "configuration_1", the only key getConfiguration reads. Saving
        // with id 2 writes a row that getConfiguration never returns.
        save("configuration_" + id, configuration);
    }

    public Configuration getConfiguration() {
        if (configuration == null) {
            // With no row, read returns null, Gson parses null to null, and the cache stays empty,
            // so later calls query again.
            configuration = gson.fromJson(read("configuration_1"), Configuration.class);
        }
        return configuration;
    }

    public void reset() {
        configuration = null;
    }

    public void saveActiveStatus(ActiveStatus status) {
        save("active_status", status);
    }
}
