package com.netflix.games.achievements.db

/** Room type converters for achievement_table: type and state are stored as their codes. */
class Converters {
    fun fromAchievementType(type: AchievementType): Int = type.code

    fun toAchievementType(code: Int): AchievementType = AchievementType.byCode(code)

    fun fromAchievementState(state: AchievementState): Int = state.code

    fun toAchievementState(code: Int): AchievementState? = AchievementState.byCode()[code]
}
