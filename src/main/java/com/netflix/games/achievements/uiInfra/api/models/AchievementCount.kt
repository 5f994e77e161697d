/*
 * Holds total and unlocked counts; ParseError() returns total, NoConnectionError() unlocked.
 */
package com.netflix.games.achievements.uiInfra.api.models

data class AchievementCount(val total: Int, val unlocked: Int) {
    fun ParseError(): Int = total

    fun NoConnectionError(): Int = unlocked
}
