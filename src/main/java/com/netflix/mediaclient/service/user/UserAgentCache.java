/*
 * Holds per-user PINs in a map that is loaded from, and rewritten to, a stored JSON string under
 * "pin_cache". It also keeps a process-wide pair of server and device timestamps used to estimate
 * server time. recordServerTimeMs sets and stores that pair, and getCurrentServerTimeMs reads it
 * back, loading the stored values when nothing was recorded in this process. Only the context
 * constructor creates and loads the PIN map, so savePin and getPin depend on that constructor.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import androidx.annotation.Nullable;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAgentCache { // Keeps PINs and server/device time, persisted to preferences
    /**
     * Static, so every instance and both static time methods share one pair; zero in serverTimeMs
     * means nothing has been recorded in this process yet.
     */
    private static long deviceTimeMs;
    private static long serverTimeMs;
    private Context context;
    private Map<String, String> pinCache;

    public UserAgentCache() {}

    UserAgentCache(Context context) {
        pinCache = new HashMap<>();
        this.context = context;
        loadPinCache();
    }

    public static long getCurrentServerTimeMs() {
        // The stored values are read lazily, with the current time as the default. If the context
        // is null both fields stay at zero, and the result below reduces to the device clock: 0 +
        // (now - 0).
        if (serverTimeMs == 0) {
            if (Log.AuthFailureError()) {
                Log.JSONException("Time", "server time was never recorded.");
            }
            com.netflix.nfgsdk.internal.PlatformClientContext clientContext = com.netflix.mediaclient.service.Request$ResourceLocationType.NetworkError();
            Context context = clientContext != null ? clientContext.ParseError() : null;
            long currentMs = System.currentTimeMillis();
            if (context != null) {
                serverTimeMs = com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, "netflix_server_time_ms", currentMs);
                deviceTimeMs = com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, "netflix_device_time_ms", currentMs);
            }
        }
        long j = serverTimeMs;
        // Device time elapsed since recording is added to the recorded server time. For example,
        // server 1,000,000 recorded at device 500,000, with the device now at 500,300, gives
        // 1,000,300.
        long currentMs2 = System.currentTimeMillis() - deviceTimeMs;
        if (currentMs2 < 0) {  // if there has been retrograde in device time, use Clock time
            com.netflix.nfgsdk.internal.PlatformClientContext clientContext = com.netflix.mediaclient.service.Request$ResourceLocationType.NetworkError();
            currentMs2 = System.currentTimeMillis() - (clientContext != null ? clientContext.getCreationTime() : 0);
        }
        return j + currentMs2;
    }

    private void loadPinCache() {
        String jSONException = com.netflix.mediaclient.util.PreferenceUtils.JSONException(this.context, "pin_cache", null);
        if (StringUtils.AuthFailureError(jSONException)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(jSONException);
            JSONArray names = jSONObject.names();
            if (names == null || names.length() <= 0) {
                Log.NetworkError("nf_userAgent_pinCache", "PIN cache empty...");
                return;
            }
            for (int i = 0; i < names.length(); i++) {
                String string = names.getString(i);
                this.pinCache.put(string, jSONObject.getString(string));
            }
        } catch (Throwable e) {
            Log.ParseError("nf_userAgent_pinCache", e, "Failed to load pin cache!");
        }
    }

    public static void recordServerTimeMs(Context context, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        serverTimeMs = j;
        deviceTimeMs = currentTimeMillis;
        com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, "netflix_server_time_ms", j);
        com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, "netflix_device_time_ms", currentTimeMillis);
        if (Log.AuthFailureError()) {
            Log.AuthFailureError("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d", Long.valueOf(currentTimeMillis), Long.valueOf(j));
        }
    }

    final void savePin(String str, String str2) {
        this.pinCache.put(str, str2);
        JSONObject jSONObject = new JSONObject();
        synchronized (this.pinCache) {
            try {
                // The whole map is serialized each time, so the stored string holds every PIN, not
                // just the new one. A JSONException stops the copy, and the partly filled object
                // is still stored.
                for (String next : this.pinCache.keySet()) {
                    jSONObject.put(next, this.pinCache.get(next));
                }
            } catch (org.json.JSONException e) {
            }
        }
        com.netflix.mediaclient.util.PreferenceUtils.ParseError(this.context, "pin_cache", jSONObject.toString());
    }

    @Nullable
    final String getPin(String str) {
        return this.pinCache.get(str);
    }
}
