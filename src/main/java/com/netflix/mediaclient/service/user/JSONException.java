package com.netflix.mediaclient.service.user;

import android.content.Context;

/** UserAgentCache under the name its callers use: the PIN cache and the server clock. */
public final class JSONException extends UserAgentCache {
    JSONException(Context context) {
        super(context);
    }

    String ParseError(String profileGuid) {
        return getPin(profileGuid);
    }

    void AuthFailureError(String profileGuid, String pin) {
        savePin(profileGuid, pin);
    }

    public static long AuthFailureError() {
        return getCurrentServerTimeMs();
    }
}
