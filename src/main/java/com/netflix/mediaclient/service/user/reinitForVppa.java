/*
 * Gives UserManager's operations short names: each method forwards its arguments to exactly one
 * inherited method and passes back whatever that method returns, so behaviour and threading follow
 * UserManager. ParseError() and AuthFailureError() both return getCurrentProfile().
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/** UserManager under the name the user agent and the flows call it by. */
public final class reinitForVppa extends UserManager {
    /**
     * Package-private, so only code in this package can create one; the arguments go straight to
     * UserManager.
     */
    reinitForVppa(PlatformClientContext platformClientContext, Handler handler,
                  com.netflix.mediaclient.service.JSONException serviceProvider) {
        super(platformClientContext, handler, serviceProvider);
    }

    public void JSONException(UserAgent.LogoutReason reason) {
        onLogout(reason);
    }

    public void Request() {
        clearUserData();
    }

    /**
     * Returns the valueOf store that keeps the MSL user id under a preference key.
     */
    public valueOf NoConnectionError() {
        return getUserIdStore();
    }

    public UserProfile ParseError() {
        return getCurrentProfile();
    }

    public UserProfile AuthFailureError() {
        return getCurrentProfile();
    }

    public List<UserProfile> ServerError() {
        return getUserProfiles();
    }

    public UserAgent.UserState values() {
        return getUserState();
    }

    public boolean send() {
        return isProfileActivated();
    }

    /**
     * The ParseError, NetworkError and NoConnectionError overloads differ only by their
     * parameters: here a profile is saved, while ParseError(String, send) activates a profile.
     */
    public void ParseError(UserProfile profile) {
        saveProfile(profile);
    }

    public void NetworkError() {
        restoreFromStorage();
    }

    /**
     * The send value records why the profile is activated, for example restoreProfile when the
     * offline init strategy restores the stored profile.
     */
    public void ParseError(String profileId, send source) {
        activateProfile(profileId, source);
    }

    /**
     * The coldStart flag passes unchanged to onUserProfilesUpdated; NetworkError(boolean) hands
     * the same kind of flag to handleColdStart.
     */
    public void NoConnectionError(List<UserProfile> profiles, boolean coldStart) {
        onUserProfilesUpdated(profiles, coldStart);
    }

    public void NetworkError(boolean coldStart) {
        handleColdStart(coldStart);
    }

    public void NoConnectionError(List<UserProfile> profiles) {
        onUserProfilesLoaded(profiles);
    }

    public void NetworkError(User user) {
        persistUser(user);
    }

    public String valueOf() {
        return getPackageName();
    }
}
