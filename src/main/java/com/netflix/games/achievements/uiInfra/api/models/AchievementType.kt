/*
 * The two kinds an AchievementFilter's types collection selects from.
 */
package com.netflix.games.achievements.uiInfra.api.models

enum class AchievementType {
    Locked,
    Unlocked
}
