/*
 * Fetches the profile's achievements through AchievementNetwork and writes them through the DAO's
 * upsertAll.
 */
package com.netflix.games.achievements.e

import android.content.Context
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.AchievementNetwork
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.values

/** Fills the profile's local achievements from the server before an unlock checks the name. */
object AchievementSync {
    suspend fun sync(profileGuid: String, context: Context, database: AchievementDatabase, network: AchievementNetwork) {
        // A true result from values.NetworkError ends the sync before any request is made.
        if (values.NetworkError(context)) {
            return
        }
        val result = network.ParseError(profileGuid) ?: return
        val entries = result.AuthFailureError()
        // Entries are stored only when the status is OK and the list is non-null; otherwise the
        // table is left as it was.
        if (result.JSONException() == AchievementStatus.OK && entries != null) {
            database.achievementDao().upsertAll(entries.toTypedArray())
        }
    }
}
