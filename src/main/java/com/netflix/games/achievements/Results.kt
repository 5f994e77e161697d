/*
 * Two sealed result types for the achievements API. Each has a Success subclass whose status is
 * always OK and a Failure subclass carrying the status it is given. An unlock result always
 * carries its achievement, while a load result has a list only on Success and null on Failure.
 */
package com.netflix.games.achievements

sealed class UnlockAchievementResult {
    abstract val status: AchievementStatus
    abstract val achievement: Achievement

    data class Success(override val achievement: Achievement) : UnlockAchievementResult() {
        override val status: AchievementStatus get() = AchievementStatus.OK
    }

    data class Failure(override val status: AchievementStatus, override val achievement: Achievement) : UnlockAchievementResult()
}

sealed class AchievementsResult {
    abstract val status: AchievementStatus
    abstract val achievements: List<Achievement>?

    data class Success(override val achievements: List<Achievement>) : AchievementsResult() {
        override val status: AchievementStatus get() = AchievementStatus.OK
    }

    data class Failure(override val status: AchievementStatus) : AchievementsResult() {
        override val achievements: List<Achievement>? get() = null
    }
}
