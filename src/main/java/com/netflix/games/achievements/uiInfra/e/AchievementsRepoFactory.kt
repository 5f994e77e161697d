/*
 * Builds the achievements repository by looking up the game features agent in the platform's
 * service registry and wrapping the agent's sendPriority() result as its data source.
 */
package com.netflix.games.achievements.uiInfra.e

import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.values
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.Request

object AchievementsRepoFactory {
    // the form the screens and the toast watcher reach this factory by
    val NetworkError: AchievementsRepoFactory get() = this

    fun NoConnectionError(): AchievementsRepo {
        values.NetworkError.ParseError()
        // A null result here is accepted: the repository then returns empty lists and zero counts
        // instead of failing.
        return AchievementsRepoAdapter(gameFeaturesAgent()?.sendPriority())
    }

    // Fails with a NullPointerException when the platform has no game features agent.
    private fun gameFeaturesAgent(): Request? {
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        val agentRegistry = platform?.NetworkError()

        return agentRegistry?.AuthFailureError("Game Features Agent") as? Request
    }
}
