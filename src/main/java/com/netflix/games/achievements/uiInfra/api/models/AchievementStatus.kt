package com.netflix.games.achievements.uiInfra.api.models

/** Locked (hidden or not) or unlocked (new to the player or not, with the date it was earned). */
sealed class AchievementStatus {
    data class ParseError(val type: com.netflix.games.achievements.uiInfra.api.models.ParseError.AuthFailureError, val reason: Boolean) :
        AchievementStatus() {
        val hidden: Boolean get() = reason
    }

    data class AuthFailureError(val earnedDateInMillis: Long?, val reason: Boolean) : AchievementStatus() {
        val isNew: Boolean get() = reason
    }
}
