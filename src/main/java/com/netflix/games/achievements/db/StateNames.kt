package com.netflix.games.achievements.db

/** The names the entry, the DAO, the unlocker and the database manager give the entry state. */
typealias ParseError = AchievementState
typealias State = AchievementState
typealias AchievementStatus = AchievementState
