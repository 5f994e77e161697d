/*
 * A report that AuthFailureError.create selects by the constant JSONException. The recovered build names the
 * report but gives neither the MSL error code it answers nor what it records: the constant keeps
 * Java's default (0) until that code is known, and handling the report sends the error's code and
 * message as the base does.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

final class NoConnectionError extends ParseError {
    static int JSONException;

    NoConnectionError(@NonNull final com.netflix.msl.e.JSONException requestError, @NonNull final com.netflix.msl.client.NoConnectionError entry) {
        super(requestError, entry);
    }

    @Override
    final int ParseError() {
        return JSONException;
    }
}
