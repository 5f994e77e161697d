package com.netflix.android.api.player

/** The outcome of a whole player-identities request. */
enum class RequestStatus {
    OK,
    ERROR_UNKNOWN,
    ERROR_LIMIT_EXCEEDED,
    ERROR_NETWORK,
    ERROR_PLATFORM_NOT_INITIALIZED
}
