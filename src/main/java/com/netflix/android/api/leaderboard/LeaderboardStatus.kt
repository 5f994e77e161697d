package com.netflix.android.api.leaderboard

/** Outcome of a leaderboard request; [value] is the number reported with errors. */
enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1),
    ERROR_INTERNAL(2),
    ERROR_NETWORK(3),
    ERROR_UNAVAILABLE(4),
    ERROR_VALIDATION(5),
    ERROR_PLATFORM_NOT_INITIALIZED(6),
    ERROR_USER_PROFILE_NOT_SELECTED(7),
    ERROR_UNKNOWN_LEADERBOARD(8),
}
