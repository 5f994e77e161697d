package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/** Completion of the user agent's login, logout and profile change requests. */
public interface UserAgentCallback {
    void onLoginComplete(Status status, String profileGuid, String profileName);

    void onLogoutComplete(Status status, String reason);

    void onProfileChangeComplete(Status status, String profileGuid, String profileName, String extra);
}
