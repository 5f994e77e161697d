/*
 * Gives the game's achievement calls their own interface, and AchievementClImpl maps each of them
 * onto exactly one AchievementLogger event. A request becomes a start event (unlock or list) and
 * the matching result becomes its end event, so callers log logUnlockRequested before
 * logUnlockResult and logLoadRequested before logLoadResult. The logger defaults to a new
 * AchievementEventLogger but can be passed in.
 */
package com.netflix.games.achievements.cl

import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.c.AchievementLogger

/** CL events of the game's achievement calls. */
interface AchievementCl {
    fun logUnlockRequested(achievementName: String)

    /**
     * metadata defaults to null here, and the implementation's overrides keep that default.
     */
    fun logUnlockResult(status: AchievementStatus, achievementName: String, achievementId: Int, isInForeground: Boolean, metadata: AchievementMetadata? = null)

    fun logLoadRequested()

    fun logLoadResult(status: AchievementStatus, achievements: List<Achievement>?, isInForeground: Boolean, metadata: AchievementMetadata? = null)

    fun logShowPanel()

    fun logNotificationShown(notificationSource: NotificationSource, achievementNames: List<String>, metadata: AchievementMetadata?)
}

/** Sends the game's achievement calls as the achievement CL events. */
class AchievementClImpl(private val logger: AchievementLogger = AchievementEventLogger()) : AchievementCl {
    override fun logUnlockRequested(achievementName: String) = logger.logUnlockStart(achievementName)

    /**
     * The success flag comes from status alone: OK gives true and every other status gives false.
     * isInForeground is accepted but not forwarded.
     */
    override fun logUnlockResult(status: AchievementStatus, achievementName: String, achievementId: Int, isInForeground: Boolean, metadata: AchievementMetadata?) =
        logger.logUnlockEnd(status, achievementName, achievementId, status == AchievementStatus.OK, metadata)

    override fun logLoadRequested() = logger.logListStart()

    /**
     * A null achievements list is passed on unchanged; as with unlocks, success is status ==
     * AchievementStatus.OK and isInForeground is dropped.
     */
    override fun logLoadResult(status: AchievementStatus, achievements: List<Achievement>?, isInForeground: Boolean, metadata: AchievementMetadata?) =
        logger.logListEnd(status, achievements, status == AchievementStatus.OK, metadata)

    override fun logShowPanel() = logger.logPanelShown()

    override fun logNotificationShown(notificationSource: NotificationSource, achievementNames: List<String>, metadata: AchievementMetadata?) =
        logger.logNotification(notificationSource, achievementNames, metadata)
}
