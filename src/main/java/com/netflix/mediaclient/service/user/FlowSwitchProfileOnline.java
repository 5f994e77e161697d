package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.msl.MslException;

/**
 * Profile selection online (the offline one is its base). The MSL user is the current profile: it moves to the chosen profile,
 * which sends ProfileSwitch (with the PIN for a locked profile) as that profile, and moves back if
 * the switch is refused. On success the profile gets its new gamer id, logging id and access token,
 * the PIN is remembered for offline switches, and the profile becomes current.
 */
final class FlowSwitchProfileOnline extends FlowSwitchProfileOffline {
    private static final String TAG = "nf_userAgent_FlowSwitchProfileOnline";

    FlowSwitchProfileOnline(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NoConnectionError mslAgent,
                 com.netflix.mediaclient.service.logging.NoConnectionError loggingAgent) {
        super(handler, userAgent, mslAgent, loggingAgent);
    }

    @Override
    void AuthFailureError(final String profileGuid, final String pin, final UserAgentCallback callback) {
        final UserProfile profile = NetworkError.findProfileById(profileGuid);
        if (profile == null) {
            Log.NoConnectionError(TAG, "selectProfile: unknown profile %s", profileGuid);
            FlowSwitchProfileOffline.notifyDone(this, new NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED), null, callback);
            return;
        }
        final String currentUserId = NetworkError.NoConnectionError().AuthFailureError();
        try {
            JSONException.savePin(currentUserId, profileGuid);
        } catch (MslException e) {
            Log.NoConnectionError(TAG, e, "selectProfile: MSL does not know the current user");
            FlowSwitchProfileOffline.notifyDone(this, new NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED), null, callback);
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
                        FlowSwitchProfileOffline.notifyDone(this, status, profile, callback);
                    } else {
                        Log.NoConnectionError(TAG, "selectProfile failed: %s", status);
                        try {
                            JSONException.savePin(profileGuid, currentUserId);
                        } catch (MslException e) {
                            Log.NoConnectionError(TAG, e, "selectProfile: MSL user not moved back");
                        }
                        FlowSwitchProfileOffline.notifyDone(this, status, null, callback);
                    }
                })).switchProfile();
    }
}
