package com.netflix.nfgsdk.internal.playeridentity

/** Outcome of a public-handle request. */
enum class HandleStatus {
    Ok,
    /** The handle is taken or reserved. */
    Unavailable,
    /** The handle breaks the handle rules. */
    ValidationError,
    /** The handle was refused by moderation. */
    ModerationError,
    /** The request failed (network or server). */
    Error
}
