package com.netflix.games.achievements.helpers

import android.content.Context
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.UnlockAchievementResult
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.e.AchievementUnlocker
import com.netflix.games.achievements.repository.AchievementRepository
import com.netflix.games.achievements.values
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * One unlock for the game: online it goes to the server at once; offline it is queued and sent
 * when the network returns (the game-features agent sends queued unlocks on each refresh).
 */
class UnlockAchievementHelper(
    private val context: Context,
    private val userAgent: UserAgent,
    private val database: AchievementDatabase,
    private val repository: AchievementRepository
) {
    suspend fun unlock(achievementName: String, isInForeground: Boolean): UnlockAchievementResult {
        val offline = values.NetworkError(context)
        Log.d(TAG, "unlock $achievementName offline=$offline foreground=$isInForeground")
        return AchievementUnlocker(context, userAgent, database, repository.network).unlockAchievement(achievementName, offline)
    }

    companion object {
        private const val TAG = "nf_achievement_unlock"

        fun placeholderAchievement(achievementName: String): Achievement = AchievementUnlocker.achievementOf(achievementName)
    }
}
