/*
 * Logs one event through EventSink's shared instance, then opens the provider's SQLite database
 * read-only and checks that the first row of its eventlog table holds the event's name and its
 * data as compact JSON.
 */
package com.netflix.nfgsdk.internal.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event EventSink logs is kept by the app's own provider (the SDK's, declared in the manifest) on its eventlog path. */
@RunWith(RobolectricTestRunner.class)
public class EventSinkTest {
    @Test
    public void anEventIsKeptByTheAppsProvider() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();

        EventSink.INSTANCE.logEvent(context, "LevelUp", new JSONObject().put("level", 3));

        // The database file is named after the package plus .provider.db; opening the file
        // directly reads what was stored without going through the provider.
        String providerDatabase = context.getDatabasePath(context.getPackageName() + ".provider.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(providerDatabase, null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.query("eventlog", new String[]{"eventName", "eventData"}, null, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("LevelUp", rows.getString(0));
            // JSONObject writes no spaces, so the data comes back as exactly this text.
            assertEquals("{\"level\":3}", rows.getString(1));
        }
    }
}
