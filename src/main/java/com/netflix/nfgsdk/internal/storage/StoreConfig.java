package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a store works with: the app context, the name of the caller that writes (logged with each
 * write), the content-provider URIs that hold the store, and the executor that runs the writes.
 */
public final class StoreConfig {

    final Context context;
    final String caller;
    final List<Uri> uris;
    final Executor executor;

    public StoreConfig(@NonNull Context context, @NonNull String caller, @NonNull List<Uri> uris, @NonNull Executor executor) {
        this.context = context;
        this.caller = caller;
        this.uris = uris;
        this.executor = executor;
    }
}
