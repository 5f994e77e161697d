package com.netflix.android.api.netflixsdk;

/**
 * The SDK object a game gets from {@code NetflixSdkComponents.getNetflixSdk()}; the SDK core
 * ({@code com.netflix.nfgsdk.internal.ServerError}) implements it.
 */
public interface NetflixSdk {
}
