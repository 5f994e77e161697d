package com.netflix.android.api.stats

/** Outcome of a stats request; [value] is the number reported with errors. */
enum class StatsStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1),
    ERROR_INTERNAL(2),
    ERROR_NETWORK(3),
    ERROR_UNAVAILABLE(4),
    ERROR_TIMED_OUT(5),
    ERROR_PLATFORM_NOT_INITIALIZED(6),
    ERROR_USER_PROFILE_NOT_SELECTED(7),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(8),
    ERROR_UNKNOWN_STAT(9),
    ERROR_ARCHIVED_STAT(10),
    ERROR_STAT_VALUE_NOT_FOUND(11),
}
