package com.netflix.android.api.leaderboard

/** Which occurrence of a recurring leaderboard a request reads. */
enum class LeaderboardOption {
    CURRENT,
    PREVIOUS,
}
