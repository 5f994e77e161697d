package com.netflix.games.e

import com.netflix.mediaclient.android.app.Status

/**
 * The messaging service: revoke (JSONException) or register (NoConnectionError) a push token with
 * the server, and log a messaging event. Failures carry the request's status.
 */
interface AuthFailureError {
    suspend fun JSONException(token: `Request$ResourceLocationType`): com.netflix.games.NetworkError<Unit, Status>

    suspend fun NoConnectionError(token: `Request$ResourceLocationType`): com.netflix.games.NetworkError<Unit, Status>

    suspend fun NoConnectionError(messagingEvent: com.netflix.games.ParseError, jsonData: String): com.netflix.games.NetworkError<Unit, Status>
}
