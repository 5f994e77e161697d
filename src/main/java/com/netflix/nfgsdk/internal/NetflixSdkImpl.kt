/*
 * The SDK core behind NetflixSdkComponents (ResourceLocationType): in debug runs it first applies
 * the automation settings (AutomationUtils); it makes the app's
 * PlatformClientContext known, creates the platform, registers and starts the program's agents,
 * builds the EventManager and hands it the game's event handlers, turns the user agent's status
 * changes into NetflixSdkState updates, logs the deep link of each resumed activity, and builds the
 * feature components.
 */
package com.netflix.nfgsdk.internal

import android.os.Handler
import android.os.Looper
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.games.achievements.Achievements
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.`Request$ResourceLocationType`
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.valueOf as InitListener

class NetflixSdkImpl(private val gameAppContext: GameAppContext) : NetflixSdk {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val platform: NetflixPlatform
    private val eventManager: EventManager

    /** The last state sent to the handlers; a change reports the profile before it as previous. */
    private var sdkState = NetflixSdkState(null, null)

    init {
        if (com.netflix.mediaclient.util.ParseError.NetworkError) {
            // Debug runs: the automation settings are applied before the agents read them.
            AutomationUtils.AuthFailureError(gameAppContext.getAppContext())
            AutomationUtils.NoConnectionError(gameAppContext.getAppContext())
        }
        `Request$ResourceLocationType`.NetworkError(gameAppContext)
        platform = NetflixPlatformProvider.createNetflixPlatform(gameAppContext)
        registerAgents()
        eventManager = EventManager(platform)
        platform.NoConnectionError().JSONException { activity -> SdkStateUtils.logDeepLink(activity.intent) }
        platform.AuthFailureError(object : InitListener {
            override fun NetworkError(agent: UserAgent) {
                Log.i(TAG, "SDK initialized")
                com.netflix.mediaclient.service.ServerError.AuthFailureError(
                    gameAppContext.getAppContext(), com.netflix.mediaclient.android.app.NoConnectionError.ParseError
                )
                agent.addListener(userStatusListener(agent))
                sendUserState(agent)
                checkUserAuth(agent)
                // A signed-in player is logged out when another game recorded a sign-out since this game's sign-in.
                if (agent.isUserLoggedIn) agent.performSharedLogoutCheck { found -> if (found) agent.requestSharedLogout() }
            }

            override fun JSONException(failStatus: Status) {
                Log.e(TAG, "SDK initialization failed: $failStatus")
                com.netflix.mediaclient.service.ServerError.AuthFailureError(gameAppContext.getAppContext(), failStatus)
            }
        })
        platform.start()
    }

    /**
     * At start a player who is not signed in signs in with the shared SSO token or on the sign-in
     * screen (the user agent's SSO flow); offline, the offline check (OfflineUserAuthCheck) decides.
     */
    private fun checkUserAuth(agent: UserAgent) {
        val context = gameAppContext.getAppContext()
        if (!com.netflix.mediaclient.util.ConnectivityUtils.ParseError(context)) {
            OfflineUserAuthCheck(context, gameAppContext, platform, agent, sessionAgent()!!)
                .AuthFailureError { status, message -> Log.i(TAG, "checkUserAuth $status $message") }
        } else if (!agent.isUserLoggedIn) {
            agent.startSsoFlow()
        }
    }

    /** The program's agents, each with the names of the agents it needs ready before it starts. */
    private fun registerAgents() {
        platform.registerAgent(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent(gameAppContext, emptyList()))
        platform.registerAgent(
            com.netflix.mediaclient.service.d.DataRequestSenderImpl(gameAppContext, emptyList(), com.netflix.mediaclient.net.NetworkManager())
        )
        platform.registerAgent(com.netflix.mediaclient.service.msl.NoConnectionError(gameAppContext, listOf("deviceauth")))
        platform.registerAgent(com.netflix.mediaclient.service.logging.NoConnectionError(gameAppContext, listOf("network")))
        platform.registerAgent(com.netflix.mediaclient.service.c.NetworkError(gameAppContext, listOf("network")))
        platform.registerAgent(com.netflix.mediaclient.service.user.UserAgentImpl(gameAppContext, listOf("network", "msl", "logging", "deviceauth")))
        platform.registerAgent(com.netflix.mediaclient.service.user.Request(gameAppContext, listOf("user")))
        platform.registerAgent(com.netflix.mediaclient.service.Request(gameAppContext, listOf("user")))
        platform.registerAgent(
            com.netflix.nfgsdk.internal.g.NetworkError(gameAppContext, listOf("user"), com.netflix.msl.client.error.AuthFailureError())
        )
    }

    private fun userStatusListener(userAgent: UserAgent) = object : UserStatusListener {
        override fun onLogin() = sendUserState(userAgent)

        override fun onLogout(reason: UserAgent.LogoutReason?) = sendUserState(userAgent)

        override fun onProfileChange(profileChangedWithNewSession: Boolean) = sendUserState(userAgent)
    }

    private fun sendUserState(userAgent: UserAgent) {
        mainHandler.post {
            val state = SdkStateUtils.buildSdkState(userAgent, sdkState)
            sdkState = state
            eventManager.onUserStateChange(state)
        }
    }

    fun AuthFailureError(): PlatformClientContext = gameAppContext

    fun NoConnectionError(): NetflixPlatform = platform

    fun ParseError(handler: NetflixSdkEventHandler?) {
        if (handler != null) {
            eventManager.addHandler(handler)
        }
    }

    /** The achievements service of the games-services container: one per process, as the game-features agent uses it. */
    fun valueOf(): Achievements = games().NetworkError()

    fun JSONException(): CloudSave =
        com.netflix.nfgsdk.internal.cloudsave.AuthFailureError(
            com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveLogger(sessionAgent()), this
        )

    fun NetworkError(): Leaderboards =
        com.netflix.nfgsdk.internal.leaderboard.LeaderboardClient(com.netflix.mediaclient.util.start(), this)

    /** The container's messaging client, registering the game's push token over the platform's agents. */
    fun ParseError(): NetflixMessaging = games().ParseError()

    /** Player identities through the container's players client (user agent and game-session agent). */
    fun ServerError(): NetflixPlayerIdentity =
        com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityProvider(games().JSONException())

    fun values(): Stats =
        com.netflix.nfgsdk.internal.stats.NoConnectionError(
            com.netflix.nfgsdk.internal.stats.a.AuthFailureError(sessionAgent()), this
        )

    override fun sendInGameEvent(event: com.netflix.games.events.InGameEvent) =
        com.netflix.cl.Logger.logEvent(com.netflix.nfgsdk.internal.h.AuthFailureError.fromEvent(event, null))

    private fun games() = com.netflix.games.NoConnectionError.NetworkError(gameAppContext.getAppContext())

    private fun sessionAgent() = platform.NoConnectionError(com.netflix.nfgsdk.internal.g.NetworkError::class.java)

    private companion object {
        const val TAG = "nf_nfgSdk"
    }
}
