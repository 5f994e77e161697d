package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/** UserAgentCallback with empty bodies, for callers that want one of the completions. */
public abstract class NetworkError implements UserAgentCallback {
    @Override
    public void onLoginComplete(Status status, String profileGuid, String profileName) {
    }

    @Override
    public void onLogoutComplete(Status status, String reason) {
    }

    @Override
    public void onProfileChangeComplete(Status status, String profileGuid, String profileName, String extra) {
    }
}
