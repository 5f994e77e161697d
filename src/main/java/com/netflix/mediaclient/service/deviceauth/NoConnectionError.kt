package com.netflix.mediaclient.service.deviceauth

/**
 * The edge (API) stack the SDK talks to: PROD unless a debug build stored another one in the
 * `api_stack_preference` setting (games/ParseError.kt edgeStack); TEST makes the MSL client use its
 * test configuration (msl/NetworkError.kt).
 */
enum class NoConnectionError {
    PROD,
    TEST;

    companion object {
        /** The stack stored under [preference] (its ordinal); PROD for a value that names none. */
        @JvmStatic
        fun ParseError(preference: Int): NoConnectionError = entries.getOrElse(preference) { PROD }
    }
}
