package com.netflix.nfgsdk.internal.g

import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError as GameAccess
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.client.error.GameSessionEvents
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The game-session agent: once the user agent is ready it starts the GameSessionTracker (gameplay
 * start/stop, heartbeat and app-state events) and passes it the app's foreground/background and the
 * SDK's user-state changes. send() is the current game-play session id. For a signed-in player with
 * a selected profile it runs the game access check (NgpCheckAccess) and keeps the NGP token it
 * answers with as the offline token, on the device too, for the offline auth check of a later start.
 */
class NetworkError(
    clientContext: PlatformClientContext,
    dependencies: List<String>,
    private val gameSessionEvents: GameSessionEvents
) : ParseError(clientContext, dependencies), NetflixSdkEventHandler {
    @Volatile
    private var tracker: GameSessionTracker? = null

    @Volatile
    private var offlineToken: String? = null

    override fun NoConnectionError(): String = "gameSession"

    override fun TimeoutError() {
        offlineToken = PreferenceUtils.JSONException(c_(), OFFLINE_TOKEN_KEY, null)
        b_().post {
            tracker = GameSessionTracker(NetflixPlatformProvider.getNetflixPlatform()!!, gameSessionEvents)
            NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
        }
    }

    /** The game-play session id. */
    fun send(): String? = gameSessionEvents.getSessionId()

    /** Clears the offline token (at logout). */
    fun sendPriority() {
        offlineToken = null
        PreferenceUtils.AuthFailureError(c_(), OFFLINE_TOKEN_KEY)
    }

    /** Whether an offline token is held (the offline auth check lets the user in with it). */
    fun valueOf(): Boolean = offlineToken != null

    /** The app came to the foreground. */
    fun ServerError() {
        tracker?.onForeground()
    }

    /** The app went to the background. */
    fun `Request$ResourceLocationType`() {
        tracker?.onBackground()
    }

    override fun onNetflixUiHidden() {}

    override fun onNetflixUiVisible() {}

    override fun onUserStateChange(state: NetflixSdkState) {
        tracker?.updateGameState(state)
        checkAccess()
    }

    /**
     * The game access check for a signed-in player with a selected profile: a renewed gamer access
     * token goes to the user agent, the NGP token is kept, a denied player is logged out; limits
     * exceeded are logged with the status the user agent's StatusMapper gives them.
     */
    private fun checkAccess() {
        val userAgent = a_().NoConnectionError(UserAgent::class.java) ?: return
        if (userAgent.userState != UserAgent.UserState.SignedIn) return
        com.netflix.mediaclient.service.user.a.d.NoConnectionError(userAgent, offlineToken ?: "", userAgent.currentProfile?.gamerAccessToken)
            .checkAccess(object : JSONException {
                override fun AuthFailureError(result: GameAccess) {
                    userAgent.onGamerAccessTokenRenewed(result.renewedAccessToken)
                    result.ngpToken?.let {
                        offlineToken = it
                        PreferenceUtils.ParseError(c_(), OFFLINE_TOKEN_KEY, it)
                    }
                    result.limitsExceeded?.let {
                        Log.w(TAG, "limits exceeded: ${com.netflix.mediaclient.service.user.a.Request.StatusMapper.limitStatus(it.reason, it.message).ParseError()}")
                    }
                    if (result.accessDenied != null) {
                        userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccess, null)
                    }
                }

                override fun AuthFailureError(status: NetflixStatus) {
                    Log.w(TAG, "game access check failed: ${status.ParseError()}")
                }
            })
    }

    private companion object {
        const val TAG = "nf_gameSession"
        const val OFFLINE_TOKEN_KEY = "nf_ngp_offline_token"
    }
}
