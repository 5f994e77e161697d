package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.AchievementType

/** Which achievements a list shows: locked ones, unlocked ones, or both. */
data class AchievementFilter(val types: Collection<AchievementType>)

/** The name the repository and the data source give the filter. */
typealias AuthFailureError = AchievementFilter
