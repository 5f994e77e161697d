package com.netflix.games.achievements

/**
 * Achievements API handed out by NetflixSdkComponents.getAchievements(): unlock an achievement by
 * name for the current profile (queued while offline and sent when the network returns), load
 * the profile's achievements with their state, and open the SDK's achievements screen.
 */
interface Achievements {
    suspend fun unlock(achievementName: String): UnlockAchievementResult

    suspend fun loadAchievements(): AchievementsResult

    suspend fun showPanel()
}

/** The name the achievements service implements the API under. */
typealias AchievementService = Achievements
