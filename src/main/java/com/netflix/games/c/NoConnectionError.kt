package com.netflix.games.c

import com.netflix.mediaclient.Log

/**
 * The games services' logger: lazy (message built only when logged) and plain-text forms. The
 * text forms' bodies are in NetworkError: JSONException warns, NetworkError is debug, NoConnectionError
 * is an error.
 */
interface NoConnectionError {
    fun AuthFailureError(tag: String, function: () -> String)

    fun NetworkError(tag: String, function: () -> String)

    fun NoConnectionError(tag: String, function: () -> String)

    fun ParseError(tag: String, function: () -> String)

    fun JSONException(tag: String, text: String)

    fun NetworkError(tag: String, text: String)

    fun NoConnectionError(tag: String, text: String)

    /** The text forms' shared bodies. */
    object NetworkError {
        fun ParseError(logger: NoConnectionError, tag: String, text: String) {
            Log.w(tag, text)
        }

        fun AuthFailureError(logger: NoConnectionError, tag: String, text: String) {
            Log.d(tag, text)
        }

        fun JSONException(logger: NoConnectionError, tag: String, text: String) {
            Log.e(tag, text)
        }
    }
}
