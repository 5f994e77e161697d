/*
 * Base of the MSL error reports: the MSL error it was created for, the MSL client whose state and
 * events it reads and reports through (NetworkError), and the error code it answers (ParseError()).
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

abstract class ParseError implements NetworkError {
    final com.netflix.msl.e.JSONException requestError;
    final com.netflix.msl.client.NoConnectionError NetworkError;

    ParseError(@NonNull final com.netflix.msl.e.JSONException requestError, @NonNull final com.netflix.msl.client.NoConnectionError entry) {
        this.requestError = requestError;
        this.NetworkError = entry;
    }

    abstract int ParseError();

    /** Sends the error's code and message as one MSL event; a report with more to say overrides it. */
    @Override
    public void JSONException() {
        NetworkError.EventSender().NoConnectionError("MSL error " + ParseError() + ": " + requestError.ServerError(), null, null);
    }
}
