package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netflix.mediaclient.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The NGP store: small records the Netflix games on a device share (the SSO token, the last
 * shared sign-out, the device id). Each record is kept as JSON under its store name; reads run off
 * the caller's thread and hand back the record when the caller accepts it.
 */
public class NgpStoreApi {
    private static final String TAG = "nf_ngpStore";
    private static final String PREFS = "nf_ngp_store";
    private static final String LOGOUT_STORE = "logoutStore";
    private static final String SSO_STORE = "ssoStore";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NgpStoreApi(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface ParseError<T> {
        /** Whether a read record is usable; an unusable one is reported as null. */
        boolean isResponseValid(T responseData);

        void onNgpStoreReadDone(T responseData);
    }

    public static class LogoutStoreBlob {
        public long creationTimeInMs;
        public long sharedSignOutTime;
        public String writer;
    }

    public static class NgpSsoStoreBlob {
        public long creationTimeInMs;
        public String ssoToken;
        public String writer;
    }

    public static class NgpDeviceIdStoreBlob {
        public long creationTimeInMs;
        public String deviceId;
        public String writer;
    }

    public void readLogoutStore(ParseError<LogoutStoreBlob> callback) {
        read(LOGOUT_STORE, LogoutStoreBlob.class, callback);
    }

    public void writeLogoutStore(LogoutStoreBlob blob) {
        write(LOGOUT_STORE, blob);
    }

    public void readSsoStore(ParseError<NgpSsoStoreBlob> callback) {
        read(SSO_STORE, NgpSsoStoreBlob.class, callback);
    }

    /** Writes the SSO token record; null deletes it. */
    public void writeSsoStore(NgpSsoStoreBlob blob) {
        write(SSO_STORE, blob);
    }

    private <T> void read(final String store, final Class<T> type, final ParseError<T> callback) {
        executor.execute(() -> {
            T blob = null;
            String json = prefs.getString(store, null);
            if (json != null) {
                try {
                    blob = gson.fromJson(json, type);
                } catch (RuntimeException e) {
                    Log.NoConnectionError(TAG, e, "bad record in " + store);
                }
            }
            callback.onNgpStoreReadDone(callback.isResponseValid(blob) ? blob : null);
        });
    }

    private void write(final String store, final Object blob) {
        executor.execute(() -> {
            if (blob == null) {
                prefs.edit().remove(store).commit();
            } else {
                prefs.edit().putString(store, gson.toJson(blob)).commit();
            }
        });
    }
}
