package com.netflix.games.achievements

import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.repository.AchievementRepository
import com.netflix.mediaclient.service.GameFeaturesAgent

/** What the achievements service takes from the game-features agent once the platform is up. */
class AchievementDependencies(
    val achievementDatabase: AchievementDatabase,
    val achievementRepository: AchievementRepository
)

val GameFeaturesAgent.achievementDependencies: AchievementDependencies
    get() {
        val features = sendPriority()
        val databaseManager = features.NoConnectionError()
        return AchievementDependencies(
            databaseManager.database(),
            AchievementRepository(databaseManager, features.JSONException(), AchievementEventLogger())
        )
    }

/** Builds the achievements service the games services container hands to the game. */
class ParseError private constructor() {
    companion object NoConnectionError {
        fun ParseError(
            context: android.content.Context,
            platform: com.netflix.mediaclient.service.NetflixPlatform,
            logger: com.netflix.games.logging.NfLogger
        ): Achievements = AchievementServiceImpl(context, platform, logger)
    }
}
