package com.netflix.games.c

/**
 * Something that logs through a games logger under its tag: NetworkError(message) logs at debug
 * level, and NetworkError on a Result logs its failure and hands the Result back.
 * AuthFailureError() and NoConnectionError() are the logger and the tag by their other names.
 */
interface JSONException {
    val logger: NoConnectionError
    val tag: String

    fun AuthFailureError(): NoConnectionError = logger

    fun NoConnectionError(): String = tag

    fun NetworkError(message: String) = JSONException_2.NetworkError(this, message)

    fun log(message: String) = NetworkError(message)

    fun <A, X> NetworkError(
        e: com.netflix.games.NetworkError<A, X>,
        function: (X) -> String
    ): com.netflix.games.NetworkError<A, X> = JSONException_2.AuthFailureError(this, e, function)

    fun <A, X> com.netflix.games.NetworkError<A, X>.NetworkError(): com.netflix.games.NetworkError<A, X> =
        NetworkError(this) { error -> error.toString() }

    /** The shared bodies. */
    object JSONException_2 {
        fun NetworkError(loggable: JSONException, message: String) {
            loggable.logger.NetworkError(loggable.tag, message)
        }

        fun <A, X> AuthFailureError(
            loggable: JSONException,
            e: com.netflix.games.NetworkError<A, X>,
            function: (X) -> String
        ): com.netflix.games.NetworkError<A, X> {
            if (e is com.netflix.games.NetworkError.ParseError) {
                loggable.logger.NoConnectionError(loggable.tag, function(e.error))
            }
            return e
        }
    }
}
