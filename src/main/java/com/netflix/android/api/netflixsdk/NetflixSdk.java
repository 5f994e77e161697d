package com.netflix.android.api.netflixsdk;

import com.netflix.games.events.InGameEvent;

/**
 * The SDK object a game gets from {@code NetflixSdkComponents.getNetflixSdk()}; the SDK core
 * ({@code com.netflix.nfgsdk.internal.NetflixSdkImpl}) implements it.
 */
public interface NetflixSdk {
    /** Logs one of the game's own events (a typed InGameEvent, or a Custom one with a JSON string). */
    void sendInGameEvent(InGameEvent event);
}
