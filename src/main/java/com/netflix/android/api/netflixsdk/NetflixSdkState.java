package com.netflix.android.api.netflixsdk;

/**
 * What a user-state change reports: the profile now signed in (null when none) and the one before.
 */
public final class NetflixSdkState {
    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }

    @Override
    public String toString() {
        return "NetflixSdkState{currentProfile=" + currentProfile + ", previousProfile=" + previousProfile + "}";
    }
}
