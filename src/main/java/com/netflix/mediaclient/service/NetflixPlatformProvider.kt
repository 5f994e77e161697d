package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The process's one platform: created by the SDK core (later calls get the same one), the game-play
 * session id of its session agent, and ready listeners for its agents.
 */
object NetflixPlatformProvider {
    @Volatile
    private var platform: NetflixPlatform? = null

    /** The provider itself, for Kotlin callers that write the Java form NetflixPlatformProvider.INSTANCE. */
    val INSTANCE: NetflixPlatformProvider
        get() = this

    @JvmStatic
    @Synchronized
    fun createNetflixPlatform(gameAppContext: GameAppContext): NetflixPlatform =
        platform ?: NetflixPlatform(gameAppContext).also { platform = it }

    @JvmStatic
    fun getNetflixPlatform(): NetflixPlatform? = platform

    /** The session id of the game-session agent, null before it exists. */
    @JvmStatic
    fun getGamePlaySessionId(): String? =
        platform?.NoConnectionError(com.netflix.nfgsdk.internal.g.NetworkError::class.java)?.send()

    val gamePlaySessionId: String?
        @JvmName("gamePlaySessionId") get() = getGamePlaySessionId()

    /**
     * Tells the listener when the platform's agent of that class is ready or failed; with no platform
     * or no such agent it fails at once.
     */
    @JvmStatic
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<T>) {
        val agent = platform?.NoConnectionError(agentClass)
        if (agent == null) {
            listener.onFailed()
            return
        }
        @Suppress("UNCHECKED_CAST")
        agent.AuthFailureError(listener as AgentReadyListener<in Agent>)
    }
}
