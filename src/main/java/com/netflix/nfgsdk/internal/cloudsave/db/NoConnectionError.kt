package com.netflix.nfgsdk.internal.cloudsave.db

/** State of a slot row; the ordinal is what slot_table stores, so the order must not change. */
enum class NoConnectionError {
    LOCAL,
    REMOTE,
    CONFLICT;

    companion object {
        /** The state's name for a stored ordinal, or the number itself when it names none. */
        fun JSONException(ordinal: Int): String = values().getOrNull(ordinal)?.name ?: ordinal.toString()
    }
}
