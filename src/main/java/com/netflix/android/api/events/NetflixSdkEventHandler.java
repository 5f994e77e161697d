package com.netflix.android.api.events;

import com.netflix.android.api.netflixsdk.NetflixSdkState;

/**
 * Receives the SDK's lifecycle events; a game registers one through
 * {@code NetflixSdkComponents.registerEventReceiver}.
 */
public interface NetflixSdkEventHandler {
    void onNetflixUiHidden();

    void onNetflixUiVisible();

    void onUserStateChange(NetflixSdkState state);
}
