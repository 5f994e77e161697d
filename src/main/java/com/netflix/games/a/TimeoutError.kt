package com.netflix.games.a

/** The players service: the public identities of the given player ids, or why the request failed. */
internal interface TimeoutError {
    suspend fun ParseError(ids: Set<ServerError>): com.netflix.games.NetworkError<out NoConnectionError, out AuthFailureError>

    sealed interface AuthFailureError {
        /** The request threw. */
        data class JSONException(val e: Exception) : AuthFailureError
    }
}
