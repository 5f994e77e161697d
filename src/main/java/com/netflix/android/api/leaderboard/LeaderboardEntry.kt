package com.netflix.android.api.leaderboard

/**
 * One entry of a leaderboard: the player (id and game handle), the entry's rank (players with the
 * same score share a rank), its position in the leaderboard's order and the score (the stat value).
 */
data class LeaderboardEntry(
    val playerId: String,
    val playerHandle: String?,
    val rank: Long,
    val position: Long,
    val score: Long,
)
