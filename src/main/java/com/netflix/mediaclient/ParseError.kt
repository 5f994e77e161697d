package com.netflix.mediaclient

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Reports an error the SDK screens met as a CL ErrorOccurred event (code, name, whether the user saw it). */
object ParseError {
    fun NoConnectionError(type: ErrorType, name: String, code: String) = log(type, code, name, true)

    object AuthFailureError {
        fun JSONException(type: ErrorType, status: Status, userVisible: Boolean) =
            log(type, status.ParseError().AuthFailureError().toString(), status.ParseError().name, userVisible)
    }

    private fun log(type: ErrorType, code: String, name: String, userVisible: Boolean) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(type, ErrorDetails(code, name, userVisible, null, null), NetflixPlatformProvider.gamePlaySessionId)
        )
    }
}
