package com.netflix.games.achievements

/** Outcome of an achievements call; value is the code reported in CL error details. */
enum class AchievementStatus(val value: Int) {
    OK(0),
    ERROR_PLATFORM_NOT_INITIALIZED(1000),
    ERROR_USER_PROFILE_NOT_SELECTED(1001),
    ERROR_UNKNOWN_ACHIEVEMENT(1002),
    ERROR_ARCHIVED_ACHIEVEMENT(1003),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(1004),
    ERROR_NETWORK(1005),
    ERROR_TIMED_OUT(1006),
    ERROR_INTERNAL(1007)
}
