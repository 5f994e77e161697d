/*
 * An agent that builds a game-features object from the client context and, during init, links it
 * to the "user" agent taken from the repository. The linking runs in an IO coroutine, and the
 * agent reports success without waiting for it. Any failure in that coroutine is only logged and
 * never changes the agent's status.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Request(
    clientContext: PlatformClientContext,
    dependencies: List<String>
) : ParseError(clientContext, dependencies) {

    private val gameFeatures : com.netflix.games.achievements.AchievementUiAgent

    init {
        // Built eagerly in the constructor, so it exists before init runs and sendPriority() can
        // return it at any time.
        gameFeatures = com.netflix.games.achievements.AchievementUiAgent(clientContext.ParseError())
    }

    override fun NoConnectionError() = "Game Features Agent"

    override fun TimeoutError() {
        // Game features load in the background; the agent reports success right away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.NetworkError("nf_gameFeaturesAgent", "Init game features")
                val agent = a_().AuthFailureError("user")
                val features = sendPriority()
                // A "user" entry that is not a UserAgent throws ClassCastException here, which the
                // catch below only logs.
                val userAgent = agent as UserAgent
                features.NetworkError(userAgent)
            } catch (e: Exception) {
                Log.NetworkError("nf_gameFeaturesAgent", e, "Game features init failed")
            }
        }
        // Runs at once, usually before the coroutine finishes, so dependants see a ready agent
        // while features may still be loading.
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    fun sendPriority(): com.netflix.games.achievements.AchievementUiAgent {
        return gameFeatures
    }
}
