package com.netflix.android.api.leaderboard

/**
 * Entries in rank order, with the cursors for getMoreEntries: [previousCursor] (entries before
 * the first one) and [nextCursor] (entries after the last one) are null at either end.
 */
data class LeaderboardPage(
    val entries: List<LeaderboardEntry>,
    val previousCursor: String?,
    val nextCursor: String?,
)
