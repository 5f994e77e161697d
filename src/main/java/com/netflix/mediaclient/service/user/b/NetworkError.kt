package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.service.user.UserAgentImpl

/** An init strategy of the user agent: restores or checks the stored user, then reports. */
abstract class NetworkError(private val repository: com.netflix.mediaclient.service.JSONException) {
    lateinit var NoConnectionError: JSONException

    /** Starts the strategy; the user agent is told through callback. */
    fun JSONException(callback: JSONException) {
        NoConnectionError = callback
        NoConnectionError()
    }

    /** Runs the strategy. */
    open fun NoConnectionError() {
        ParseError()
    }

    /** Finishes with success. */
    fun ParseError() {
        NoConnectionError.ParseError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    /** The MSL agent. */
    fun NetworkError(): com.netflix.mediaclient.service.msl.NoConnectionError =
        repository.NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!

    /** The user agent this strategy initialises. */
    fun AuthFailureError(): UserAgentImpl = NoConnectionError as UserAgentImpl
}
