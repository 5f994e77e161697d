/*
 * Forwards one unlock result and three caller-owned lists unchanged to
 * AchievementUnlocker.sortResult and returns its value. The lists change only as sortResult
 * changes them, since this object adds no logic.
 */
package com.netflix.games.achievements.e

import com.netflix.games.achievements.a.AchievementNetwork
import com.netflix.games.achievements.db.AchievementEntry

/** The name the notify sync sorts server results by (AchievementUnlocker.sortResult). */
object AuthFailureError {
    fun NoConnectionError(
        result: AchievementNetwork.UnlockResult,
        successEntries: MutableList<AchievementEntry>,
        unknownEntries: MutableList<AchievementEntry>,
        incrementEntries: MutableList<AchievementEntry>,
    ) = AchievementUnlocker.sortResult(result, successEntries, unknownEntries, incrementEntries)
}
