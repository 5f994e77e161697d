package com.netflix.games.achievements.db

/** The name the game-features agent and the achievement helpers give the database manager. */
typealias AuthFailureError = AchievementDbManager
