package com.netflix.games.e

/** A push token as the game handed it over, trimmed; NoConnectionError.ParseError checks it is not blank. */
class `Request$ResourceLocationType` private constructor(private val value: String) {
    fun ParseError(): String = value

    override fun toString(): String = "PushToken($value)"

    /** Why a token was refused. */
    object Blank {
        override fun toString(): String = "blank push token"
    }

    companion object NoConnectionError {
        fun ParseError(raw: String): com.netflix.games.NetworkError<`Request$ResourceLocationType`, Blank> =
            if (raw.isBlank()) {
                com.netflix.games.NetworkError.ParseError(Blank)
            } else {
                com.netflix.games.NetworkError.AuthFailureError(`Request$ResourceLocationType`(raw.trim()))
            }
    }
}
