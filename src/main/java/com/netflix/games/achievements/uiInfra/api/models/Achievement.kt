package com.netflix.games.achievements.uiInfra.api.models

/** One achievement as the screens show it; symbol is its icon URL. */
data class Achievement(
    val id: String,
    val symbol: String,
    val title: String,
    val description: String?,
    val status: AchievementStatus
) {
    fun ParseError(): String = id
}
