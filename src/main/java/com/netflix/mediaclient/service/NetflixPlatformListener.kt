package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** Readable form of the platform's init listener (see valueOf); override what is needed. */
open class NetflixPlatformListener : valueOf {
    open fun onInitialized(userAgent: UserAgent) {}

    open fun onInitializationFailed(status: Status) {}

    final override fun NetworkError(agent: UserAgent) = onInitialized(agent)

    final override fun JSONException(failStatus: Status) = onInitializationFailed(failStatus)
}
