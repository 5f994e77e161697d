package com.netflix.nfgsdk.internal.storage;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentStoreTest {

    /** A provider of another app's store: keeps the values it is updated with. */
    public static class StoreProvider extends ContentProvider {
        final List<ContentValues> updates = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(@NonNull Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(@NonNull Uri uri) { return null; }
        @Override public Uri insert(@NonNull Uri uri, ContentValues values) { return null; }
        @Override public int delete(@NonNull Uri uri, String s, String[] a) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues values, String s, String[] a) {
            updates.add(values);
            return 1;
        }
    }

    static final class LogoutStore extends ContentStore<String> {
        LogoutStore(StoreConfig config, String key) {
            super(config, key);
        }

        @Override protected String getStoreName(String key) { return "{\"signedOutBy\":\"" + key + "\"}"; }
        @NonNull @Override protected String getStoreName() { return "logoutStore"; }
    }

    @Test
    public void scheduledWritesReachEveryProvider() {
        StoreProvider first = Robolectric.setupContentProvider(StoreProvider.class, "com.example.one.ngpstore");
        StoreProvider second = Robolectric.setupContentProvider(StoreProvider.class, "com.example.two.ngpstore");
        Context context = ApplicationProvider.getApplicationContext();
        List<Uri> uris = Arrays.asList(Uri.parse("content://com.example.one.ngpstore/store"),
                Uri.parse("content://com.example.two.ngpstore/store"),
                Uri.parse("content://com.example.missing.ngpstore/store"));

        new LogoutStore(new StoreConfig(context, "test", uris, Runnable::run), "game").scheduleWrites();

        assertEquals(1, first.updates.size());
        assertEquals("{\"signedOutBy\":\"game\"}", first.updates.get(0).getAsString("logoutStore"));
        assertEquals(1, second.updates.size());
    }
}
