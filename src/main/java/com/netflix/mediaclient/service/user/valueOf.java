package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * The MSL user id of the signed-in user (the current profile GUID, or TEMP_PROFILE_ID while a
 * sign-in is running), kept under useragent_current_profile_id. The MSL store holds the user's
 * tokens under this id, so no user authentication data is carried here.
 */
public final class valueOf implements MSLUserCredentialRegistry {
    private static final String ACTIVE_PROFILE_ID_KEY = "useragent_current_profile_id";

    private final Context context;
    private String userId;

    valueOf(Context context, com.netflix.mediaclient.service.JSONException agentRepository) {
        this.context = context;
        this.userId = com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, ACTIVE_PROFILE_ID_KEY, null);
    }

    /** Clears the user id. */
    public synchronized void NoConnectionError() {
        userId = null;
        com.netflix.mediaclient.util.PreferenceUtils.AuthFailureError(context, ACTIVE_PROFILE_ID_KEY);
    }

    /** Sets the user id. */
    public synchronized void NetworkError(String id) {
        userId = id;
        com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, ACTIVE_PROFILE_ID_KEY, id);
    }

    @Override
    public synchronized String AuthFailureError() {
        return userId;
    }

    @Override
    public com.netflix.msl.g.JSONException ParseError() {
        return null;
    }
}
