package com.netflix.games.e

/** Whether the app may post notifications. */
interface values {
    fun ParseError(): com.netflix.games.NetworkError<Boolean, JSONException>

    sealed class JSONException {
        /** Reading the setting failed. */
        data class JSONException_2(val e: Throwable) : JSONException()
    }
}
