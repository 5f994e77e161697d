package com.netflix.games.e

/** Keeps the game's push token. */
interface valueOf {
    /** The stored token; NetworkError when none is stored. */
    suspend fun ParseError(): com.netflix.games.NetworkError<`Request$ResourceLocationType`, ParseError>

    suspend fun AuthFailureError(token: `Request$ResourceLocationType`): com.netflix.games.NetworkError<Unit, NoConnectionError>

    sealed interface ParseError {
        /** The stored token does not parse. */
        data class AuthFailureError(val error: Any) : ParseError

        /** No token is stored. */
        object NetworkError : ParseError

        /** Reading failed. */
        data class NoConnectionError(val e: Throwable) : ParseError
    }

    sealed interface NoConnectionError {
        /** Writing failed. */
        data class AuthFailureError(val e: Throwable) : NoConnectionError
    }
}
