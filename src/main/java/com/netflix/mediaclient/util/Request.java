package com.netflix.mediaclient.util;

import android.content.Intent;

import com.google.gson.Gson;

/** The SDK's shared Gson, and the deep-link details an intent carries. */
public final class Request {
    private static final Gson GSON = new Gson();

    private Request() {
    }

    public static Gson JSONException() {
        return GSON;
    }

    /** The source and shared id of a deep link, from the extras of the intent that opened it. */
    public static final class ResourceLocationType {
        public static final String EXTRA_SOURCE = "source";
        public static final String EXTRA_SHARED_UUID = "sharedUuid";

        /** The deep link's source, or null. */
        public final String NetworkError;
        /** The id shared by the contexts of one deep link. */
        public final String NoConnectionError;

        ResourceLocationType(String source, String sharedUuid) {
            this.NetworkError = source;
            this.NoConnectionError = sharedUuid;
        }

        /** The details in intent's extras, or null when it carries no shared id. */
        public static ResourceLocationType NetworkError(Intent intent) {
            String sharedUuid = intent.getStringExtra(EXTRA_SHARED_UUID);
            if (sharedUuid == null) {
                return null;
            }
            return new ResourceLocationType(intent.getStringExtra(EXTRA_SOURCE), sharedUuid);
        }
    }
}
