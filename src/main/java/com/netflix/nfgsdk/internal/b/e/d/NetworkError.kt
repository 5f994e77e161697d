package com.netflix.nfgsdk.internal.b.e.d

/** The signed-in player's token the toasts load achievement art with (null when there is none). */
interface NetworkError {
    fun token(): String?
}
