package com.netflix.games.achievements.repository

import com.netflix.games.achievements.a.AchievementNetwork
import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.db.AchievementDbManager

/**
 * What the game's achievement calls reach besides the database: the database manager (entries,
 * refreshes, observed lists), the achievements network and the CL event logger. Built by the
 * game-features agent.
 */
class AchievementRepository(
    val databaseManager: AchievementDbManager,
    val network: AchievementNetwork,
    val eventLogger: AchievementEventLogger
)
