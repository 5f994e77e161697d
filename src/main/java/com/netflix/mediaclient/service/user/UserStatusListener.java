package com.netflix.mediaclient.service.user;

/** Told of login, logout and profile changes of the user agent. */
public interface UserStatusListener {
    void onLogin();

    void onLogout(UserAgent.LogoutReason reason);

    void onProfileChange(boolean profileChangedWithNewSession);
}
