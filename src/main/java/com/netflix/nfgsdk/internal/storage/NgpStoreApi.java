package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The NGP store: small records the Netflix games on a device share (the SSO token, the last
 * shared sign-out, the device id). Each record is kept as JSON under its store name in the SDK's
 * content provider of each game ({@link NgpStoreProvider}, authority {@code <package>.provider}):
 * a write goes through a {@link ContentStore} to this app's provider and to that of every other
 * installed package signed like this app that declares one; a read asks this app's own provider. Reads and writes run off
 * the caller's thread; a read hands back the record when the caller accepts it.
 */
public class NgpStoreApi {
    private static final String TAG = "nf_ngpStore";
    private static final String LOGOUT_STORE = "logoutStore";
    private static final String SSO_STORE = "ssoStore";

    private final Context context;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NgpStoreApi(Context context) {
        this.context = context;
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
            try (Cursor cursor = context.getContentResolver().query(storeUri(context.getPackageName()), new String[]{store}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    blob = gson.fromJson(cursor.getString(0), type);
                }
            } catch (RuntimeException e) {
                Log.NoConnectionError(TAG, e, "bad record in " + store);
            }
            callback.onNgpStoreReadDone(callback.isResponseValid(blob) ? blob : null);
        });
    }

    private void write(final String store, final Object blob) {
        new Store(new StoreConfig(context, context.getPackageName(), storeUris(), executor), store, blob).scheduleWrites();
    }

    private static Uri storeUri(String packageName) {
        return Uri.parse("content://" + packageName + ".provider/store");
    }

    /** This app's store, then that of each other installed package signed like this app with a provider under {@code <package>.provider}. */
    private List<Uri> storeUris() {
        List<Uri> uris = new ArrayList<>();
        uris.add(storeUri(context.getPackageName()));
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            if (info.providers == null || info.packageName.equals(context.getPackageName())
                    || context.getPackageManager().checkSignatures(context.getPackageName(), info.packageName) != PackageManager.SIGNATURE_MATCH) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                if ((info.packageName + ".provider").equals(provider.authority)) {
                    uris.add(storeUri(info.packageName));
                }
            }
        }
        return uris;
    }

    /** One store's record written to the stores' providers: the store's name is the column, the record's JSON the value. */
    private final class Store extends ContentStore<Object> {
        private final String storeName;

        Store(StoreConfig config, String storeName, Object blob) {
            super(config, blob);
            this.storeName = storeName;
        }

        @Override
        protected String getStoreName(Object blob) {
            return blob == null ? null : gson.toJson(blob);
        }

        @NonNull
        @Override
        protected String getStoreName() {
            return storeName;
        }
    }
}
