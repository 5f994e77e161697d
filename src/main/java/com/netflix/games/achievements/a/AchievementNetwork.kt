package com.netflix.games.achievements.a

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

/**
 * The achievements server as the unlocker, the fetch and the notify sync reach it, through the
 * user agent's GraphQL client (set with NetworkError(client)).
 */
interface AchievementNetwork {
    fun NetworkError(client: com.netflix.nfgsdk.internal.graphql.a.ParseError)

    /** Unlocks the entries on the server; one result per entry the server answered for. */
    suspend fun unlock(profileGuid: String, entries: List<AchievementEntry>): List<UnlockResult>

    /** The profile's achievements with their server state; null when there is no client. */
    suspend fun ParseError(profileGuid: String): FetchResult?

    /** Tells the server the player has been notified of these unlocked entries. */
    suspend fun NetworkError(profileGuid: String, entries: List<AchievementEntry>): List<UnlockResult>

    class UnlockResult(private val status: AchievementStatus, private val entry: AchievementEntry?) {
        fun status(): AchievementStatus = status

        fun entry(): AchievementEntry? = entry
    }

    class FetchResult(private val status: AchievementStatus, private val entries: List<AchievementEntry>?) {
        fun JSONException(): AchievementStatus = status

        fun AuthFailureError(): List<AchievementEntry>? = entries
    }
}

/** The name the game-features agent and the fetch give the achievements network. */
typealias JSONException = AchievementNetwork
