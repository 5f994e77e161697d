package com.netflix.games.achievements

/** An achievement as the game sees it: its name and whether it is still locked. */
interface Achievement {
    val name: String
    val locked: Boolean
}

sealed class AchievementModel : Achievement {
    data class Basic(override val name: String, override val locked: Boolean) : AchievementModel()
}

/** The name the fetch helper builds an achievement by: (name, locked). */
object AuthFailureError {
    fun NetworkError(name: String, locked: Boolean): Achievement = AchievementModel.Basic(name, locked)
}
