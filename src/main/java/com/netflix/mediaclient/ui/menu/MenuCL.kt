/*
 * Sends an AchievementSelected event through Logger for the achievements list view. The event
 * carries a select command, an empty array, the optional metadata and the tag given at
 * construction.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementSelected
import com.netflix.cl.model.game.AchievementMetadata

/**
 * Click logging events for Menu Components.
 */
class MenuCL(private val tag: String?) {

    /**
     * When no argument is passed, the event carries null metadata.
     */
    fun logAchievementsTapped(achievementRecord: AchievementMetadata? = null) {
        val achievementSelected = AchievementSelected(
            AppView.achievementsList,
            CommandValue.SelectCommand,
            arrayOf(),
            achievementRecord,
            tag
        )
        Logger.logEvent(achievementSelected)
    }
}
