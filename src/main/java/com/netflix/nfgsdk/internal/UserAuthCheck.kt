package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Base of the user-auth checks (the offline one is OfflineUserAuthCheck): it holds what a check reads, the user
 * agent's state (AuthFailureError()), the game-session agent with the offline token
 * (JSONException()) and the app's context, whose SDK UI (NoConnectionError().valueOf()) takes the
 * outcomes the user must act on.
 */
abstract class UserAuthCheck(
    protected val context: Context,
    private val gameAppContext: GameAppContext,
    protected val netflixPlatform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val gameSession: com.netflix.nfgsdk.internal.g.NetworkError,
) {
    /** Checks the user's auth; a check that passes answers through the callback. */
    abstract fun AuthFailureError(callback: JSONException)

    fun AuthFailureError(): UserAgent = userAgent

    fun JSONException(): com.netflix.nfgsdk.internal.g.NetworkError = gameSession

    fun NoConnectionError(): PlatformClientContext = gameAppContext

    fun interface JSONException {
        fun onCheckUserAuth(statusCode: StatusCode, message: String)
    }
}
