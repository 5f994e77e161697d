package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Base of the stores kept in content providers: gives subclasses the context, caller, provider
 * URIs and executor of their StoreConfig.
 */
public abstract class StoreBase {

    protected final Executor executor;
    private final StoreConfig config;

    protected StoreBase(@NonNull StoreConfig config) {
        this.config = config;
        this.executor = config.executor;
    }

    @NonNull
    protected Context getContext() {
        return config.context;
    }

    @NonNull
    protected String getCaller() {
        return config.caller;
    }

    @NonNull
    protected Iterable<Uri> getUris() {
        return config.uris;
    }
}
