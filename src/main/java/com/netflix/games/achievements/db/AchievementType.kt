package com.netflix.games.achievements.db

/** Kind of an achievement row (column achievement_type): a plain one, or one unlocked by a stat. */
enum class AchievementType(val code: Int) {
    STANDARD(0),
    STAT(1);

    companion object {
        fun byCode(code: Int): AchievementType = values().firstOrNull { it.code == code } ?: STANDARD
    }
}
