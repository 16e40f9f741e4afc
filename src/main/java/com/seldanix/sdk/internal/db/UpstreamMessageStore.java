/*
 * Keeps upstream messages in a SQLite table keyed by message id, each with its Pack as JSON text,
 * through one helper per application context. open must be called first, since contains and save
 * use the database it sets.
 */
package com.seldanix.sdk.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldanix.sdk.util.Pack;

/**
 * The sent upstream messages: their id and the pack's JSON
 */
public final class UpstreamMessageStore extends SQLiteOpenHelper {
    private static UpstreamMessageStore instance;
    private final Context context;
    private SQLiteDatabase db;

    private UpstreamMessageStore(Context context) {
        super(context, "seldanix_upstream.db", null, 1);
        this.context = context;
    }

    public static synchronized UpstreamMessageStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UpstreamMessageStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second message with the same id is not stored.
        db.execSQL("CREATE TABLE upstream_messages (id TEXT PRIMARY KEY, pack TEXT NOT NULL)");
    }

    /**
     * Version 1 is the only schema, so an upgrade has nothing to do.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public boolean contains(String id) {
        // The id is bound as a query argument; any matching row makes moveToFirst true, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM upstream_messages WHERE id = ?", new String[]{id})) {
            return cursor.moveToFirst();
        }
    }

    public void save(Pack pack, String id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("pack", pack.toJson().toString());
        db.insert("upstream_messages", null, values);
    }
}
