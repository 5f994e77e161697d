package com.netflix.games.achievements.helpers

import android.content.Context
import com.netflix.games.achievements.AchievementsResult
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.e.NoConnectionError
import com.netflix.games.achievements.repository.AchievementRepository
import com.netflix.games.achievements.values
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Loads the current profile's achievements for the game: refreshed from the server when online,
 * from the local database otherwise (offline with nothing stored fails with ERROR_NETWORK).
 */
class LoadAchievementsHelper(
    private val context: Context,
    private val userAgent: UserAgent,
    private val database: AchievementDatabase,
    private val repository: AchievementRepository
) {
    suspend fun load(isInForeground: Boolean): AchievementsResult =
        NoConnectionError(context, userAgent, repository.databaseManager, repository.network)
            .fetchAchievements(checkCount = values.NetworkError(context))
}
