package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** A status built for one result: its code, plus a message and whether to show it. */
public class NetflixStatus implements Status {
    private final StatusCode statusCode;
    private String message;
    private boolean showMessage;

    public NetflixStatus(StatusCode statusCode) {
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
        return showMessage;
    }

    @Override
    public String NetworkError() {
        return message;
    }

    /** Sets the message. */
    public void NetworkError(String message) {
        this.message = message;
    }

    /** Sets whether the message is shown to the user. */
    public void AuthFailureError(boolean showMessage) {
        this.showMessage = showMessage;
    }

    @Override
    public String toString() {
        return "NetflixStatus{statusCode=" + statusCode + ", message=" + message + ", showMessage=" + showMessage + "}";
    }
}
