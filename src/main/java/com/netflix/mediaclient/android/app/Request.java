/*
 * The status code is the only state. Failure and success both come from StatusCode.NetworkError(),
 * and the status never carries a message or asks to show one.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** A shared status with a fixed code and no message (the constants in {@link NoConnectionError}). */
public final class Request implements Status {
    private final StatusCode statusCode;

    /**
     * Package-private, so only code in this package, such as the shared constants, creates
     * instances.
     */
    Request(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode ParseError() {
        return statusCode;
    }

    @Override
    public boolean AuthFailureError() {
        return statusCode.NetworkError();
    }

    @Override
    public boolean NoConnectionError() {
        return !AuthFailureError();
    }

    @Override
    public boolean JSONException() {
        return false;
    }

    @Override
    public String NetworkError() {
        return null;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
