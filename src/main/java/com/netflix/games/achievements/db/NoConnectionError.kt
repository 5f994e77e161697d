/*
 * Room data access interface for achievement_table rows, which most queries filter by profile guid
 * and by an integer state column. Reads come either as one-shot suspend lists or as Flows that
 * Room re-runs when the table changes, and the default state values come from calls on ParseError.
 * Writes go through insertAchievements with replace-on-conflict. mergeAndInsertAchievements first
 * reads each stored row inside the same transaction to decide which copy to keep. The retry-count
 * helpers bump counters only on rows still in the given state, so callers pass the state the
 * entries were read in.
 */
package com.netflix.games.achievements.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for achievement table items
 */
@Dao
internal interface NoConnectionError {

    @Suppress("unused")
    @Query("SELECT DISTINCT profile_guid FROM achievement_table")
    suspend fun getProfileGuids(): List<String>

    /** Check if there are any achievements in the database, across all profiles */
    @Query("SELECT EXISTS (SELECT 1 FROM achievement_table)")
    suspend fun hasAchievements(): Boolean

    /**
     * Emits a fresh count for this profile each time Room sees achievement_table change.
     */
    @Query("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = :profileGuid ")
    fun countAchievementsFlow(profileGuid: String): Flow<Int>

    /**
     * Counts only rows whose state appears in the states list, re-emitting on each table change.
     */
    @Query("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = :profileGuid AND state IN (:states)")
    fun countUnlockAchievementsFlow(
        profileGuid: String,
        states: List<Int> = ParseError.unlockStates()
    ): Flow<Int>

    /**
     * Sorts on two keys: first the group (unlock states 0, locked-not-hidden 1, locked-hidden 2),
     * then newest first within it, by unlock_timestamp for unlocked rows and
     * remote_create_timestamp for locked ones. For example, unlocked rows stamped 200 and 100 come
     * before any locked row, as 200 then 100. A state passed in states but in no group gets a NULL
     * group key, which SQLite sorts before 0.
     */
    @Query(
        """
    SELECT * FROM achievement_table
    WHERE profile_guid = :profileGuid AND state IN (:states)
    ORDER BY
        CASE
            WHEN state IN (:unlockStates) THEN 0
            WHEN state IN (:lockedNotHiddenStates) THEN 1
            WHEN state IN (:lockedHiddenStates) THEN 2
        END,
        CASE
            WHEN state IN (:unlockStates) THEN unlock_timestamp
            WHEN state IN (:allLockedStates) THEN remote_create_timestamp
        END DESC
"""
    )
    fun getAchievementsFlow(
        profileGuid: String,
        states: List<Int>,
        @Suppress("SpellCheckingInspection")
        unlockStates: List<Int> = ParseError.unlockStates(),
        lockedNotHiddenStates: List<Int> = ParseError.lockedNotHiddenStates(),
        lockedHiddenStates: List<Int> = ParseError.lockedHiddenStates(),
        allLockedStates: List<Int> = ParseError.allLockedStates()
    ): Flow<List<AchievementEntry>>

    /**
     * A row that clashes on a unique key is deleted and replaced whole, so every column, retry
     * counts included, comes from the new entry; mergeAndInsertAchievements relies on this to
     * write its merged result.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAchievements(achievements: Array<out AchievementEntry>)

    /*
    * Get all unlocked achievements queued to send to the user.
    * Order by oldest first
    * */
    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND state = :stateValue
        ORDER BY unlock_timestamp ASC 
        """
    )
    suspend fun getNotifyAchievements(
        profileGuid: String,
        stateValue: Int = ParseError.UNLOCKED_NOTIFY_USER.value()
    ): List<AchievementEntry>

    @Suppress("SpellCheckingInspection")
    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND state = :stateValue
        ORDER BY unlock_timestamp ASC 
        """
    )
    /**
     * Observable form of getNotifyAchievements; both select the same rows in the same order.
     */
    fun getNotifyAchievementsFlow(
        profileGuid: String,
        stateValue: Int = ParseError.UNLOCKED_NOTIFY_USER.value()
    ): Flow<List<AchievementEntry>>

    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND state = :stateValue
        ORDER BY unlock_timestamp
        """
    )
    /**
     * ORDER BY with no direction is ascending, so the earliest unlock_timestamp comes first.
     */
    suspend fun getAchievementsAwaitingServerUnlock(
        profileGuid: String,
        stateValue: Int = ParseError.LOCKED_AWAIT_SERVER_UNLOCK.value()
    ): List<AchievementEntry>

    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND state = :stateValue
        ORDER BY notification_timestamp ASC 
        """
    )
    /**
     * Ordered by notification_timestamp rather than unlock_timestamp, oldest first.
     */
    suspend fun getAchievementsAwaitingServerNotify(
        profileGuid: String,
        stateValue: Int = ParseError.UNLOCKED_AWAIT_SERVER_NOTIFY.value()
    ): List<AchievementEntry>

    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND name IN (:names)
        """
    )
    /**
     * A null in names matches no row, since SQL IN never equals NULL.
     */
    suspend fun getAchievementsByNames(profileGuid: String, names: List<String?>): List<AchievementEntry>

    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid AND name = :name
        LIMIT 1
        """
    )
    /**
     * Returns null when the profile has no row with this name.
     */
    suspend fun getAchievement(profileGuid: String, name: String): AchievementEntry?

    @Query(
        """
        UPDATE achievement_table
        SET unlock_retry_count = unlock_retry_count + 1
        WHERE profile_guid = :profileGuid
        AND state = :stateValue
        AND name = :name
        """
    )
    /**
     * The state check makes this a no-op for a row that has already moved to another state.
     */
    suspend fun updateUnlockRetryCount(profileGuid: String, name: String, stateValue: Int)

    @Query(
        """
        UPDATE achievement_table
        SET notify_retry_count = notify_retry_count + 1
        WHERE profile_guid = :profileGuid
        AND state = :stateValue
        AND name = :name
        """
    )
    suspend fun updateNotifyRetryCount(profileGuid: String, name: String, stateValue: Int)

    /**
     * Runs all increments in one Room transaction, so every listed row's count rises by one or
     * none does.
     */
    @Transaction
    suspend fun incrementAwaitUnlockRetryCount(
        profileGuid: String,
        list: List<AchievementEntry>,
        stateValue: Int = ParseError.LOCKED_AWAIT_SERVER_UNLOCK.value()
    ) {
        // Each entry's own profileGuid is ignored; every update pairs the profileGuid argument
        // with the entry's name.
        list.forEach {
            updateUnlockRetryCount(profileGuid, it.name, stateValue)
        }
    }

    @Transaction
    suspend fun incrementAwaitNotifyRetryCount(
        profileGuid: String,
        list: List<AchievementEntry>,
        stateValue: Int = ParseError.UNLOCKED_AWAIT_SERVER_NOTIFY.value()
    ) {
        list.forEach {
            updateNotifyRetryCount(profileGuid, it.name, stateValue)
        }
    }

    /**
     * Returns how many rows were deleted, 0 when nothing matched.
     */
    @Query("DELETE FROM achievement_table where profile_guid = :profileGuid AND name = :achievementName")
    suspend fun deleteAchievement(profileGuid: String, achievementName: String): Int

    @Query(
        """
        SELECT * FROM achievement_table
        WHERE profile_guid = :profileGuid
        ORDER BY remote_create_timestamp DESC
        """
    )
    /**
     * Newest remote_create_timestamp first, across all states.
     */
    suspend fun getAchievementsByRemoteCreate(profileGuid: String): List<AchievementEntry>

    @Transaction
    suspend fun mergeAndInsertAchievements(entries: Array<AchievementEntry>) {
        // Each lookup runs inside the transaction, so the stored row read here is the one the
        // insert below replaces.
        val achievements = entries.map { achievement ->
            val insertedAchievement = getAchievement(achievement.profileGuid, achievement.name)
            // With no stored row, or an equal eventSource, the incoming entry is written
            // unchanged, retry counts included.
            insertedAchievement?.takeIf {
                it.eventSource != achievement.eventSource
            }?.let {
                // Keep the entry with the higher-ranked event source; retry counts take the larger of both
                val preferred = if (achievement.eventSource >= it.eventSource) achievement else it

                // Example: stored row has a lower eventSource and unlockRetryCount 3, incoming has
                // 1; the incoming row is kept but written with unlockRetryCount 3.
                preferred.copy(
                    unlockRetryCount = achievement.unlockRetryCount.coerceAtLeast(it.unlockRetryCount),
                    notifyRetryCount = achievement.notifyRetryCount.coerceAtLeast(it.notifyRetryCount)
                )
            } ?: achievement
        }
        // One batch insert with REPLACE writes every merged entry over the stored rows.
        insertAchievements(achievements.toTypedArray())
    }
}
