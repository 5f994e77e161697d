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
)
