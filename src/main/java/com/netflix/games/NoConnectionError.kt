/*
 * Keeps one process-wide wrapper around a com.netflix.games.d.NetworkError built from a Context.
 * Its getters hand out that source and the objects the source returns. Callers reach it through
 * the companion's NetworkError(context), which builds it on the first call and returns the same
 * object after that.
 */
package com.netflix.games

import android.content.Context

import com.netflix.games.achievements.Achievements

class NoConnectionError private constructor(context: Context) {
    private val source = com.netflix.games.d.NetworkError(context)

    fun JSONException(): com.netflix.games.a.AuthFailureError = source.JSONException()

    fun NetworkError(): Achievements = source.ParseError()

    fun NoConnectionError(): com.netflix.games.d.NetworkError = source

    fun ParseError(): com.netflix.games.e.NoConnectionError = source.AuthFailureError()

    companion object JSONException {
        @Volatile
        private var instance: NoConnectionError? = null

        // Returns the shared instance, creating it on first use.
        @JvmStatic
        @Synchronized
        fun NetworkError(context: Context): com.netflix.games.NoConnectionError {
            // Checks the field once before and once inside the lock, so only the first call's
            // context is used and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: NoConnectionError(context).also {
                    instance = it
                }
            }
        }
    }
}
