package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the user agent: stored profiles, the handle gate, shared logout and result delivery. */
public final class Logger {
    private static final String TAG = "nf_userAgent_utils";
    private static final String USERPROFILES_DATA_KEY = "useragent_userprofiles_data";
    private static final String LOGOUT_SERVICED_TIME_KEY = "pref_ngp_logout_serviced_time";

    private Logger() {
    }

    /** Parses the stored profiles JSON array; null when it cannot be read. */
    static List<UserProfile> AuthFailureError(String profilesJson) {
        try {
            JSONArray array = new JSONArray(profilesJson);
            List<UserProfile> profiles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject profile = array.getJSONObject(i);
                profiles.add(new com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError(profile));
            }
            return profiles;
        } catch (JSONException e) {
            Log.NoConnectionError(TAG, e, "Failed to parse user profiles");
            return null;
        }
    }

    /** Stores the profiles as a JSON array (each profile's toString() is its JSON). */
    static void NetworkError(Context context, List<UserProfile> profiles) {
        JSONArray array = new JSONArray();
        try {
            for (UserProfile profile : profiles) {
                array.put(new JSONObject(profile.toString()));
            }
        } catch (JSONException e) {
            Log.NoConnectionError(TAG, e, "Failed to write user profiles");
        }
        com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, USERPROFILES_DATA_KEY, array.toString());
    }

    /** True when the profile must pick a public handle before it can play (a handle is required and none is set). */
    public static boolean NoConnectionError(UserProfile profile) {
        HandleConfiguration config = profile.getHandleConfiguration();
        return config != null && config.isHandleRequired() && StringUtils.AuthFailureError(profile.getFullHandle());
    }

    /** Posts the login completion with the profile that is now current. */
    static void JSONException(Handler handler, final Status status, final UserProfile profile, final UserAgentCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginComplete(status, profile != null ? profile.getProfileGuid() : null, profile != null ? profile.getProfileName() : null);
            }
        });
    }

    /** True when another app signed out after this app last signed in or handled a shared logout. */
    static boolean AuthFailureError(Context context, NgpStoreApi.LogoutStoreBlob blob) {
        if (blob == null) {
            return false;
        }
        long servicedTime = com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, LOGOUT_SERVICED_TIME_KEY, 0L);
        Log.AuthFailureError(TAG, "shared logout: signOutTime=%d servicedTime=%d", blob.sharedSignOutTime, servicedTime);
        return blob.sharedSignOutTime > servicedTime;
    }

    /** Posts the shared-logout check result. */
    static void AuthFailureError(Handler handler, final boolean found, final UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSharedLogoutCheckDone(found);
            }
        });
    }
}
