package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Profile selection online: sends ProfileSwitch (with the PIN for a locked profile), stores the
 * profile's new gamer id, logging id and access token, remembers the PIN for offline switches,
 * makes the profile current and tells the listeners and the caller.
 */
final class sendPriority extends ParseError {
    private static final String TAG = "nf_userAgent_FlowSwitchProfile";

    sendPriority(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NoConnectionError mslAgent,
                 com.netflix.mediaclient.service.logging.NoConnectionError loggingAgent) {
        super(handler, userAgent, mslAgent);
    }

    void AuthFailureError(final String profileGuid, final String pin, final UserAgentCallback callback) {
        final UserProfile profile = NetworkError.findProfileById(profileGuid);
        if (profile == null) {
            Log.NoConnectionError(TAG, "selectProfile: unknown profile %s", profileGuid);
            TimeoutError.notifyDone(this, new NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED), null, callback);
            return;
        }
        new com.netflix.mediaclient.service.user.a.Request(profileGuid, pin, JSONException.JSONException(),
                (status, profileInfo, extra) -> handler.post(() -> {
                    if (status.NoConnectionError() && profileInfo != null) {
                        profile.setGamerProfileId(profileInfo.getGamerProfileId());
                        profile.setLoggingId(profileInfo.getLoggingId());
                        profile.setGamerAccessToken(profileInfo.getAccessToken());
                        profile.setUcid(profileInfo.getUcid());
                        if (pin != null && profile.isProfilePinLocked()) {
                            NetworkError.putProfileValue(profileGuid, pin);
                        }
                        NetworkError.onProfileDataFetched(profileGuid, profile);
                        TimeoutError.notifyDone(this, status, profile, callback);
                    } else {
                        Log.NoConnectionError(TAG, "selectProfile failed: %s", status);
                        TimeoutError.notifyDone(this, status, null, callback);
                    }
                })).switchProfile();
    }
}
