package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The SDK's content provider, under the authority {@code <package>.provider}, which the Netflix
 * games on the device write to. It keeps the latest record of each NGP store as ContentStore writes
 * it (an update whose column is the store's name and whose value is the record; a null record
 * deletes it), answers a query naming stores as its columns with one row of their records, and
 * keeps the rows EventSink inserts on the {@code eventlog} path. Its database is named after its
 * authority.
 */
public class NgpStoreProvider extends ContentProvider {
    private static final String EVENT_LOG = "eventlog";

    private String authority;
    private SQLiteOpenHelper database;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        authority = info.authority;
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        database = new SQLiteOpenHelper(getContext(), authority + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE store (name TEXT PRIMARY KEY, record TEXT)");
                db.execSQL("CREATE TABLE eventlog (_id INTEGER PRIMARY KEY, eventName TEXT, eventData TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = database.getReadableDatabase();
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            try (Cursor record = db.query("store", new String[]{"record"}, "name = ?", new String[]{projection[i]}, null, null, null)) {
                row[i] = record.moveToFirst() ? record.getString(0) : null;
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        if (!EVENT_LOG.equals(uri.getLastPathSegment())) {
            return null;
        }
        return ContentUris.withAppendedId(uri, database.getWritableDatabase().insert(EVENT_LOG, null, values));
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        for (String name : values.keySet()) {
            String record = values.getAsString(name);
            if (record == null) {
                db.delete("store", "name = ?", new String[]{name});
            } else {
                ContentValues row = new ContentValues();
                row.put("name", name);
                row.put("record", record);
                db.insertWithOnConflict("store", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        return values.size();
    }
}
