/*
 * Decides offline whether a profile may be selected, through a chain of checks whose first failure
 * sets the status, then moves the MSL user to that profile and makes it current. notifyDone
 * reports the outcome to listeners and, posted on the handler, to the caller; the online switch
 * reuses it for each of its outcomes. A failure at any step passes a null profile, so the caller
 * gets no GUID or name.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.msl.MslException;

/**
 * Profile selection without a network: a profile that was played before keeps its tokens, and a
 * locked one is checked against the PIN remembered from its last online switch. The MSL user moves
 * to the chosen profile, as in the online switch.
 */
class FlowSwitchProfileOffline extends ParseError {
    private static final String TAG = "nf_userAgent_FlowSwitchProfileOffline";

    FlowSwitchProfileOffline(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NoConnectionError mslAgent,
                 com.netflix.mediaclient.service.logging.NoConnectionError loggingAgent) {
        super(handler, userAgent, mslAgent);
    }

    void AuthFailureError(String profileGuid, String pin, UserAgentCallback callback) {
        UserProfile profile = NetworkError.findProfileById(profileGuid);
        Status status;
        // Order matters: a locked profile with no PIN gives PROFILE_ACCESS_PIN_NOT_SUPPLIED before
        // any remembered PIN is looked up.
        if (profile == null) {
            status = new NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED);
        } else if (profile.isProfilePinLocked() && pin == null) {
            status = new NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED);
        } else if (profile.isProfilePinLocked() && NetworkError.lookupPinLockedProfile(profile) == null) {
            status = new NetflixStatus(StatusCode.NETWORK_ERROR);
        } else if (profile.isProfilePinLocked() && !pin.equals(NetworkError.lookupPinLockedProfile(profile))) {
            status = new NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
        } else if (profile.getGamerAccessToken() == null) {
            status = new NetflixStatus(StatusCode.NETWORK_ERROR);
        } else {
            status = com.netflix.mediaclient.android.app.NoConnectionError.ParseError;
        }
        if (status.NoConnectionError()) {
            try {
                // The MSL user is moved first; if MSL does not know the current user, savePin
                // throws and the profile does not become current.
                JSONException.savePin(NetworkError.NoConnectionError().AuthFailureError(), profileGuid);
                NetworkError.onProfileDataFetched(profileGuid, profile);
            } catch (MslException e) {
                Log.NoConnectionError(TAG, e, "selectProfile offline: MSL does not know the current user");
                status = new NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
                profile = null;
            }
        } else {
            Log.NoConnectionError(TAG, "selectProfile offline failed: %s", status);
            profile = null;
        }
        notifyDone(this, status, profile, callback);
    }

    /** Tells the listeners and the caller, on the handler, how a profile selection ended. */
    static void notifyDone(ParseError flow, final Status status, final UserProfile profile, final UserAgentCallback callback) {
        canSendEvent.JSONException(flow.handler, flow.ParseError_3.VolleyError(), status);
        if (callback != null) {
            flow.handler.post(() -> callback.onProfileChangeComplete(status,
                    profile != null ? profile.getProfileGuid() : null,
                    profile != null ? profile.getProfileName() : null,
                    status.JSONException() ? status.NetworkError() : null));
        }
    }
}
