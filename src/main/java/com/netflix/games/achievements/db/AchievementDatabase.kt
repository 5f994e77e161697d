/*
 * Extends the Room database with helpers that forward to its DAO: reads by name, single and bulk
 * writes through insertAll, deletes by profile and name, unlock retry increments for rows awaiting
 * a server unlock, and building CL metadata from stored rows. Each helper calls achievementDao()
 * anew, and the implementation hands back one shared DAO instance.
 */
package com.netflix.games.achievements.db

import androidx.room.RoomDatabase
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.Flow

/**
 * The Room database achievements_db (table achievement_table, built by AchievementDbManager; the
 * implementation is AchievementDatabase_Impl). The members below are the entry operations the
 * unlocker and the achievements service run on it.
 */
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao

    suspend fun loadEntries(profileGuid: String, names: List<String>): List<AchievementEntry> =
        achievementDao().getAchievementsByNames(profileGuid, names)

    suspend fun getEntries(profileGuid: String, names: List<String>): List<AchievementEntry> = loadEntries(profileGuid, names)

    /**
     * A single entry is wrapped in a one-element array and goes through insertAll, not upsertAll,
     * so the state merge of DefaultImpls does not apply.
     */
    suspend fun updateEntry(entry: AchievementEntry) = achievementDao().insertAll(arrayOf(entry))

    suspend fun updateEntries(entries: List<AchievementEntry>) = achievementDao().insertAll(entries.toTypedArray())

    suspend fun storeEntries(entries: List<AchievementEntry>) = updateEntries(entries)

    fun observeCount(profileGuid: String): Flow<Int> = achievementDao().countAchievements(profileGuid)

    // an offline unlock can be checked against achievements fetched before
    suspend fun isOfflineSyncPending(): Boolean = achievementDao().hasAchievements()

    suspend fun removeEntry(profileGuid: String, name: String) = achievementDao().deleteByProfileAndName(profileGuid, name)

    suspend fun removeEntries(entries: List<AchievementEntry>) = achievementDao().delete(*entries.toTypedArray())

    /**
     * Only reads and logs, giving lines such as "profile p: 2/5 unlocked"; nothing in the table
     * changes.
     */
    suspend fun refreshProfile(profileGuid: String) {
        val entries = achievementDao().getAllAchievements(profileGuid)
        Log.d(TAG, "profile $profileGuid: ${entries.count { AchievementState.isUnlocked(it.state) }}/${entries.size} unlocked")
    }

    suspend fun loadProfileGuids(): List<String> = achievementDao().getProfileGuids()

    suspend fun loadAwaitingUnlock(profileGuid: String): List<AchievementEntry> =
        achievementDao().getAchievementsByState(profileGuid, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code)

    /**
     * One increment per entry by name, each passing LOCKED_AWAIT_SERVER_UNLOCK as the state; an
     * empty list makes no call.
     */
    suspend fun incrementEntries(profileGuid: String, entries: List<AchievementEntry>) {
        entries.forEach {
            achievementDao().incrementUnlockRetryCount(profileGuid, it.name, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code)
        }
    }

    suspend fun loadMetadata(profileGuid: String?, names: List<String>?): AchievementMetadata? =
        getAchievementMetadata(profileGuid, names)

    /**
     * Returns null for a null GUID or for a null or empty name list without touching the table. A
     * row with no nfxId, sessionId or pvsId is skipped only in that array, so the three arrays can
     * differ in length, and a name with no stored row adds nothing.
     */
    suspend fun getAchievementMetadata(profileGuid: String?, names: List<String>?): AchievementMetadata? {
        if (profileGuid == null || names.isNullOrEmpty()) {
            return null
        }
        val entries = loadEntries(profileGuid, names)
        return AchievementMetadata(
            entries.mapNotNull { it.nfxId }.toTypedArray(),
            entries.mapNotNull { it.sessionId }.toTypedArray(),
            entries.mapNotNull { it.pvsId }.toTypedArray()
        )
    }

    private companion object {
        const val TAG = "nf_achievement_db"
    }
}
