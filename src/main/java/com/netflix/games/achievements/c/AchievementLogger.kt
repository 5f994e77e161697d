/*
 * Declares the achievement CL events as one interface: unlock and list calls each have a start and
 * an end event, and the other members log single moments such as a read receipt, a notification, a
 * shown panel or an error. Two default members forward to logReadReceipt and logCacheSummary under
 * other names, and ParseError is a second name for the whole interface.
 */
package com.netflix.games.achievements.c

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

/** The achievement CL events (AchievementEventLogger). */
interface AchievementLogger {
    fun logReadReceipt(status: AchievementStatus, achievementName: String, value: Int, metadata: AchievementMetadata?)

    /**
     * success is passed apart from status; AchievementClImpl sets it to status ==
     * AchievementStatus.OK, so from that caller any other status arrives with false.
     */
    fun logUnlockEnd(status: AchievementStatus, achievementName: String, achievementId: Int, success: Boolean, metadata: AchievementMetadata?)

    fun logCacheSummary(achievementEntries: List<AchievementEntry>)

    fun logPanelShown()

    fun logDelayedDelivery(value: Int, responseCode: String, achievements: List<String>, metadata: AchievementMetadata?)

    /**
     * achievementName and e are nullable, so an error can be logged with no named achievement and
     * no throwable.
     */
    fun logError(status: AchievementStatus, action: AchievementActionType, code: Int, achievementName: String?, e: Throwable?)

    fun logUnlockStart(achievementName: String)

    fun logListEnd(status: AchievementStatus, list: List<Achievement>?, success: Boolean, metadata: AchievementMetadata?)

    fun logListStart()

    fun logNotification(source: NotificationSource, achievements: List<String>, metadata: AchievementMetadata?)

    /** The name the notify sync logs a read receipt by. */
    fun AuthFailureError(status: AchievementStatus, achievementName: String, value: Int, metadata: AchievementMetadata?) =
        logReadReceipt(status, achievementName, value, metadata)

    /** The name the game-features agent logs the cache summary by. */
    fun JSONException(achievementEntries: List<AchievementEntry>) = logCacheSummary(achievementEntries)
}

/**
 * AchievementSyncCoordinator takes its CL logger by this name and calls AuthFailureError on it,
 * which ends in logReadReceipt.
 */
typealias ParseError = AchievementLogger
