/*
 * Models the outcome of a player lookup as one of two cases: AuthFailureError carries a status and
 * an optional message with no players, while NetworkError carries the players map, with its status
 * fixed to OK and no message.
 */
package com.netflix.games.a

sealed interface NoConnectionError {

    val players: Map<String, Request>?
    val errorMessage: String?
    val status: ParseError

    fun JSONException(): Map<String, Request>? = players

    fun NetworkError(): String? = errorMessage

    fun NoConnectionError(): ParseError = status

    /**
     * PlayerServiceImpl.mapResult builds failures from the four non-OK constants, each matching
     * the RequestStatus of the same name.
     */
    enum class ParseError(private val code: Int) {
        OK(0),
        ERROR_UNKNOWN(1000),
        ERROR_LIMIT_EXCEEDED(1002),
        ERROR_NETWORK(1003),
        ERROR_PLATFORM_NOT_INITIALIZED(1004)
    }

    data class AuthFailureError(
        override val status: ParseError,
        override val errorMessage: String?
    ) : NoConnectionError {
        override val players: Map<String, Request>? = null

        override fun toString(): String = "Failure(status=$status, errorMessage=$errorMessage)"
    }

    data class NetworkError(
        override val players: Map<String, Request>
    ) : NoConnectionError {
        override val errorMessage: String? = null
        override val status: ParseError = ParseError.OK

        override fun toString(): String = "Success(players=$players)"
    }
}
