/*
 * Pushes one string value to several content-provider URIs, each write run as its own task on a
 * shared executor. scheduleWrites queues writeAll, which reads the column name and data once and
 * queues a separate writeOne per URI, so one provider's failure or slowness does not hold up the
 * others.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;

public abstract class ContentStore<T> extends StoreBase {

    private T key;

    public ContentStore(StoreConfig config, T key) {
        super(config);
        this.key = key;
    }

    protected abstract String getStoreName(T key);

    @NonNull
    protected abstract String getStoreName();

    private void writeOne(Uri uri, String storeName, String data) {
        int result = -1;
        ContentValues contentValues = new ContentValues();
        // The column name is getStoreName() and the value is getStoreName(key), as computed in
        // writeAll.
        contentValues.put(storeName, data);

        try (ContentProviderClient client = getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
            // Any exception, including from acquiring or using the client, is swallowed and leaves
            // result at -1 for the log line.
            result = client.update(uri, contentValues, null,null);
        } catch (Exception ignore) {
            // ignore exceptions, try to write to providers
        }

        if (Log.isLoggable()) {
            Log.d("nf_ngpStoreWrite","writeStore thread=%s store=%s caller=%s uri=%s data=%s result=%d", Thread.currentThread().getName(), getStoreName(), getCaller(), uri, data, result);
        }
    }

    private void writeAll() {
        final String storeName = getStoreName();
        final String data = getStoreName(key);
        for (final Uri uri : getUris()) {
            executor.execute(() -> {
                writeOne(uri, storeName, data);
            });
        }
    }

    public final void scheduleWrites() {
        executor.execute(this::writeAll);
    }

}
