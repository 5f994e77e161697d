package com.netflix.nfgsdk.internal.g

import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ParseError
import com.netflix.msl.client.error.GameSessionEvents
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The game-session agent: once the user agent is ready it starts the GameSessionTracker (gameplay
 * start/stop, heartbeat and app-state events) and passes it the app's foreground/background and the
 * SDK's user-state changes. send() is the current game-play session id.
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
        b_().post {
            tracker = GameSessionTracker(NetflixPlatformProvider.getNetflixPlatform()!!, gameSessionEvents)
            NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
        }
    }

    /** The game-play session id. */
    fun send(): String? = gameSessionEvents.getSessionId()

    /**
     * Clears the offline token (at logout). No request in this build issues one, so there is none to
     * clear beyond the session's own state.
     */
    fun sendPriority() {
        offlineToken = null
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
    }
}
