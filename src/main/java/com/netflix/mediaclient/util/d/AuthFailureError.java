package com.netflix.mediaclient.util.d;

/** File-system entries. */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    /** One file: its name, last-modified time, profile id and size. */
    public interface NoConnectionError {
        String AuthFailureError();

        long JSONException();

        String NetworkError();

        long ParseError();
    }
}
