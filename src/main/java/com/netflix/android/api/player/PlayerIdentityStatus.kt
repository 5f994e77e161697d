package com.netflix.android.api.player

/** The outcome for one requested player id. */
enum class PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE
}
