package com.netflix.android.api.leaderboard

/**
 * A leaderboard's name and number of entries; for a recurring leaderboard, the start of this
 * occurrence ([lastUpdated]) and of the next one ([updateTime]), as the server sends them.
 */
data class LeaderboardInfo(
    val name: String,
    val entryCount: Long,
    val lastUpdated: String?,
    val updateTime: String?,
)
