package com.netflix.games.achievements

import android.content.Context
import com.netflix.mediaclient.util.ConnectivityUtils

/** Small achievement rules the agent, the sync and the screens share. */
class values private constructor() {
    companion object NetworkError {
        // offline: refreshes from the server are skipped
        @JvmStatic
        fun NetworkError(context: Context): Boolean = !ConnectivityUtils.AuthFailureError(context)

        // achievements are part of this SDK build, so the settings menu shows them
        @JvmStatic
        fun ParseError(): Boolean = true

        // the date an unlock was earned, from the stored unlock timestamp (none when unset)
        @JvmStatic
        fun NoConnectionError(unlockTimestamp: Long): Long? = unlockTimestamp.takeIf { it > 0 }

        // a notify that has waited past the pending limit
        @JvmStatic
        fun ParseError(notificationTimestamp: Long?): Boolean = AchievementClock.isTimedOut(notificationTimestamp)

        // a notify that has used up its retries
        @JvmStatic
        fun JSONException(notifyRetries: Int): Boolean = AchievementClock.isEligible(notifyRetries)

        @JvmStatic
        fun NetworkError(): Long = AchievementClock.now()
    }
}
