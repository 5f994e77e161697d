package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** The outcome of an SDK operation: a status code, and optionally a message to show the user. */
public interface Status {
    /** The status code. */
    StatusCode ParseError();

    /** Whether the operation failed. */
    boolean AuthFailureError();

    /** Whether the operation succeeded. */
    boolean NoConnectionError();

    /** Whether the status carries a message meant for the user. */
    boolean JSONException();

    /** The message, or null. */
    String NetworkError();
}
