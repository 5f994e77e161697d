package com.netflix.mediaclient.service.deviceauth

/**
 * The edge (API) stack the SDK talks to: PROD unless a debug build stored another one in the
 * `api_stack_preference` setting (games/ParseError.kt edgeStack); TEST makes the MSL client use its
 * test configuration (msl/NetworkError.kt).
 */
enum class NoConnectionError {
    PROD,
    TEST;

    /** The value `api_stack_preference` stores for this stack (its ordinal). */
    fun NetworkError(): Int = ordinal

    companion object {
        /** The stack stored under [preference] (its ordinal); PROD for a value that names none. */
        @JvmStatic
        fun ParseError(preference: Int): NoConnectionError = entries.getOrElse(preference) { PROD }

        /** The preference value of the stack called [name] ("PROD", "TEST"); -1 when none is. */
        @JvmStatic
        fun ParseError(name: String): Int = entries.indexOfFirst { it.name == name }

        /** Whether [preference] is the value of a stack. */
        @JvmStatic
        fun AuthFailureError(preference: Int): Boolean = preference in entries.indices
    }
}
