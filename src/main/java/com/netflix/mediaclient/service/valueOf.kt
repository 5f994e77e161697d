package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told once the platform's agents have started: with the user agent when it is ready, otherwise
 * with the failure status.
 */
interface valueOf {
    fun NetworkError(agent: UserAgent)

    fun JSONException(failStatus: Status)
}
