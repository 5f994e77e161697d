package com.netflix.nfgsdk.internal.c;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventSinkTest {

    public static class EventLogProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(@NonNull Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(@NonNull Uri uri) { return null; }
        @Override public Uri insert(@NonNull Uri uri, ContentValues values) {
            rows.add(values);
            return uri;
        }
        @Override public int delete(@NonNull Uri uri, String s, String[] a) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void eventIsInsertedIntoTheAppsEventLog() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        EventLogProvider provider = Robolectric.setupContentProvider(EventLogProvider.class, context.getPackageName() + ".provider");

        EventSink.INSTANCE.logEvent(context, "LevelUp", new JSONObject().put("level", 3));

        assertEquals(1, provider.rows.size());
        assertEquals("LevelUp", provider.rows.get(0).getAsString("eventName"));
        assertEquals("{\"level\":3}", provider.rows.get(0).getAsString("eventData"));
    }
}
