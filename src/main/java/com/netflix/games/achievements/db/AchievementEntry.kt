/*
 * Defines the Room row that stores one achievement for one profile. The composite key of
 * profile_guid and name lets the same achievement name appear once per profile, and a second row
 * with the same pair collides on that key. AchievementEventLogger.logCacheSummary reads these
 * rows, turning null timestamps into 0 and splitting state into several fields.
 */
package com.netflix.games.achievements.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Table schema definition for achievements table.
 *
 * Holds all achievement state for all profiles.
 *
 * Null in any nullable field is stored as sqlite null.
 */
@Entity(
    tableName = "achievement_table",
    primaryKeys = ["profile_guid", "name"]
)
/**
 * The stat threshold and both retry counts are non-null, so every row must supply them, even a
 * non-stat achievement. As a data class, copy keeps profileGuid and name unless they are given, so
 * a copied row keeps the same key.
 */
data class AchievementEntry(
    /** id of the profile this achievement belongs to.*/
    @ColumnInfo(name = "profile_guid") val profileGuid: String,
    /** name of the achievement.*/
    @ColumnInfo(name = "name") val name: String,
    /** title of achievement.*/
    @ColumnInfo(name = "title") val title: String?,
    /** description of locked achievement.*/
    @ColumnInfo(name = "locked_description") val lockedDescription: String?,
    /** description of unlocked achievement.*/
    @ColumnInfo(name = "unlocked_description") val unlockedDescription: String?,
    /** Url to locked icon.*/
    @ColumnInfo(name = "locked_icon_url") val lockedIconUrl: String?,
    /** Url to unlocked icon.*/
    @ColumnInfo(name = "unlocked_icon_url") val unlockedIconUrl: String?,
    /** Timestamp when this achievement was unlocked.*/
    @ColumnInfo(name = "unlock_timestamp") val unlockTimestamp: Long?,
    /** Timestamp when the notification for this achievement was shown.*/
    @ColumnInfo(name = "notification_timestamp") val notificationTimestamp: Long?,
    /** Timestamp when this achievement was created remotely.*/
    @ColumnInfo(name = "remote_create_timestamp") val remoteCreateTimestamp: Long?,
    /** Type of the achievement.*/
    @ColumnInfo(name = "achievement_type") val achievementType: AchievementType,
    /** For stat based achievements, the name of the stat that unlocks it.*/
    @ColumnInfo(name = "stat_name") val statName: String?,
    /** For stat based achievements, the threshold value of the stat that unlocks it.*/
    @ColumnInfo(name = "stat_threshold_value") val statThresholdValue: Long,
    /** State of this particular entry.*/
    @ColumnInfo(name = "state") val state: State,
    /** Number of unlock retries.*/
    @ColumnInfo(name = "unlock_retry_count") val unlockRetryCount: Int,
    /** Number of notify retries.*/
    @ColumnInfo(name = "notify_retry_count") val notifyRetryCount: Int
) {
    /*
     * The names the unlocker, the database manager, the UI repository and the notify sync read an
     * entry by. The "timestamp" of a queued unlock is the unlock timestamp; its retry count is the
     * unlock retry count. The table keeps no numeric id and no nfx/pvs/session ids.
     */

    fun achievementId(): String = name

    fun state(): AchievementState = state

    fun createdAt(): Long? = unlockTimestamp

    fun eventId(): Int = unlockRetryCount

    fun copy(timestamp: Long?, state: AchievementState): AchievementEntry =
        copy(unlockTimestamp = timestamp, state = state)

    val achievementId: String get() = name
    val unlockTries: Int get() = unlockRetryCount
    val notifyTries: Int get() = notifyRetryCount
    val status: AchievementState get() = state
    val id: Int get() = 0
    val nfxId: String? get() = null
    val pvsId: String? get() = null
    val sessionId: String? get() = null

    fun AuthFailureError(): String = name

    fun EventSender(): AchievementState = state

    fun NetworkError(): String? = title

    fun JSONException(): String? = title

    // the icon for the entry's state
    fun NoConnectionError(): String? =
        if (AchievementState.isHiddenOrLocked(state)) lockedIconUrl else unlockedIconUrl

    fun values(): Long? = unlockTimestamp

    fun `Request$ResourceLocationType`(): String? = lockedDescription

    fun ServerError(): String? = unlockedDescription

    fun valueOf(): Long? = notificationTimestamp

    fun reinitForVppa(): Int = notifyRetryCount

    fun NetworkError(lastUpdated: Long? = notificationTimestamp, valueToStore: AchievementState): AchievementEntry =
        copy(notificationTimestamp = lastUpdated, state = valueToStore)

    // rank of the entry's source of truth: the state further along wins a merge
    val eventSource: Int get() = state.code
}
