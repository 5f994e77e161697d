package com.netflix.games.achievements.e

import android.content.Context
import com.netflix.games.achievements.a.AchievementNetwork
import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.values

/** Pending-unlock sender the game-features agent runs on each refresh. */
class ParseError private constructor() {
    object NoConnectionError_3 {
        /**
         * Sends the unlocks queued while offline (the current profile first, then the others),
         * when there is a profile and a network, then refreshes the profile's achievements from
         * the server (the agent reads whether there are achievements after this).
         */
        suspend fun NoConnectionError(
            profileGuid: String?,
            context: Context,
            database: AchievementDbManager,
            network: AchievementNetwork,
            eventLogger: AchievementEventLogger,
        ) {
            if (profileGuid == null || values.NetworkError(context)) {
                return
            }
            AchievementUnlocker.sendPendingUnlocks(profileGuid, database.database(), network, eventLogger)
            com.netflix.games.achievements.e.NoConnectionError.refreshAchievements(profileGuid, context, database, network)
        }
    }
}
