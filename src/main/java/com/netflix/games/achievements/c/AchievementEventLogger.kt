/*
 * Turns each call of the AchievementLogger interface into one discrete event object and passes it
 * straight to Logger.logEvent, keeping no state between calls. Every event is stamped with the
 * gameplay session id read at the moment of the call, so events from one session share that id.
 * Unlock and list operations have start and end methods, but nothing here enforces that an end
 * follows a start or that calls arrive in order. Names travel as arrays, numeric inputs are
 * widened to Long, and missing ids are sent as 0L.
 */
package com.netflix.games.achievements.c

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.State
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Logs achievement events to the CL logger. */
class AchievementEventLogger : AchievementLogger {
    /**
     * Sends a read receipt for exactly one achievement, wrapping the name in a one-element array
     * and widening value from Int to Long.
     */
    override fun logReadReceipt(
        status: AchievementStatus,
        achievementName: String,
        value: Int,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(
            AchievementReadReceipt(
                value.toLong(),
                status.name,
                arrayOf(achievementName),
                AchievementActionType.achievementReadReceipt,
                metadata,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * The achievementId goes into the same numeric slot that logListEnd fills with 0L, so only
     * unlock end events carry a real id there.
     */
    override fun logUnlockEnd(
        status: AchievementStatus,
        achievementName: String,
        achievementId: Int,
        success: Boolean,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(
            AchievementEventEnd(
                success,
                achievementId.toLong(),
                status.name,
                arrayOf(achievementName),
                AchievementActionType.achievementUnlock,
                metadata,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Each entry's state is split by four State helpers into separate code, flag, level and extra
     * fields, and each null timestamp becomes 0L. For example, an entry with unlockTimestamp null
     * and notificationTimestamp 5000 is logged with unlock 0 and notification 5000, so a zero
     * cannot be told apart from a timestamp that was never set.
     */
    override fun logCacheSummary(achievementEntries: List<AchievementEntry>) {
        // The whole record array is built before the event is logged, so an empty list still logs
        // one event with an empty array.
        SummarizeAchievementsCache(
            achievementEntries.map {
                AchievementDbRecord(
                    State.toStateCode(it.state),
                    it.remoteCreateTimestamp ?: 0L,
                    it.profileGuid,
                    it.notificationTimestamp ?: 0L,
                    State.toStateFlag(it.state),
                    it.unlockTimestamp ?: 0L,
                    State.toStateLevel(it.state),
                    it.name,
                    State.toStateExtra(it.state),
                )
            }.toTypedArray(),
            NetflixPlatformProvider.getGamePlaySessionId()
        ).also { Logger.logEvent(it) }
    }

    /**
     * Uses the start event type with no names and null metadata, and no end event is ever paired
     * with it.
     */
    override fun logPanelShown() {
        Logger.logEvent(
            AchievementEventStart(
                arrayOf(),
                AchievementActionType.showAchievementsPanel,
                null,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Tagged with the unlock action type, so a delayed delivery can be grouped with unlock events;
     * the response code is passed through as text.
     */
    override fun logDelayedDelivery(
        value: Int,
        responseCode: String,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(
            AchievementDelayedDelivery(
                value.toLong(),
                responseCode,
                achievements.toTypedArray(),
                AchievementActionType.achievementUnlock,
                metadata,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Always wraps a new Exception with e as its cause, whose message is e's message or, when e or
     * its message is null, status.name. So a stack trace is recorded even when e is null. The
     * numeric slot is fixed at 0L, the error type is always achievementsApi whatever the action,
     * and a null achievementName gives an empty array through listOfNotNull.
     */
    override fun logError(
        status: AchievementStatus,
        action: AchievementActionType,
        code: Int,
        achievementName: String?,
        e: Throwable?
    ) {
        Logger.logEvent(
            AchievementError(
                action,
                0L,
                status.name,
                listOfNotNull(achievementName).toTypedArray(),
                ErrorType.achievementsApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.getStackTraceString(Exception(e?.message ?: status.name, e)),
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Opens an unlock for one named achievement, with null metadata. logUnlockEnd reports the
     * result later.
     */
    override fun logUnlockStart(achievementName: String) {
        Logger.logEvent(
            AchievementEventStart(
                arrayOf(achievementName),
                AchievementActionType.achievementUnlock,
                null,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * A null list is passed on as a null array, not an empty one, which differs from
     * logListStart's empty array.
     */
    override fun logListEnd(
        status: AchievementStatus,
        list: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(
            AchievementEventEnd(
                success,
                0L,
                status.name,
                list?.map { it.name }?.toTypedArray(),
                AchievementActionType.listAchievements,
                metadata,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Sends an empty name array because the achievements are not known until the matching
     * logListEnd.
     */
    override fun logListStart() {
        Logger.logEvent(
            AchievementEventStart(
                arrayOf(),
                AchievementActionType.listAchievements,
                null,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Records which source showed the notification together with every achievement name shown in
     * it.
     */
    override fun logNotification(
        source: NotificationSource,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(
            AchievementShowNotification(
                source,
                achievements.toTypedArray(),
                AchievementActionType.showAchievementNotification,
                metadata,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /** The unlocker's name for a delayed unlock delivery: the retry count, the outcome and the names. */
    fun logUnlockResult(value: Int, status: String, achievements: List<String>, metadata: AchievementMetadata?) =
        logDelayedDelivery(value, status, achievements, metadata)
}

/** The name the game-features agent gives the event logger. */
typealias JSONException = AchievementEventLogger
