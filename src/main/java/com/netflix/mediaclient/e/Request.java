package com.netflix.mediaclient.e;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

/**
 * Stands where the build had a helper of the obfuscator's package (the one that also held the
 * string decoder {@link ServerError}), which the user agent calls once at its start with the app
 * context and the device's ESN provider. The build does not hold its body, its only caller drops
 * its result and nothing in the program reads anything it could have set, so what it worked on
 * (hidden strings, like its neighbour) is left out: it decodes nothing and keeps nothing, and the
 * user agent's start goes on as the call returns.
 */
public final class Request {
    public static final Request INSTANCE = new Request();

    private Request() {
    }

    public void JSONException(Context context, EsnProvider esnProvider) {
    }
}
