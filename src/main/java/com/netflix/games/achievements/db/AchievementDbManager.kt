/*
 * Keeps per-profile achievement entries in an encrypted Room database and exposes them as one-shot
 * suspend queries and observable Flows. initDatabase must run first, because it builds the
 * database and caches the DAO that the query and write methods call directly. When no key is
 * stored, it wipes the old database file before building. saveEntries merges a new set of entries
 * for one profile inside a single transaction: it upserts them and deletes stored rows whose ids
 * are gone. The overloads at the end forward to the named methods or query by AchievementState
 * codes.
 */
package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Room
import androidx.room.Transaction
import androidx.room.withTransaction
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.models.AchievementType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.e.b.DatabaseKeyManager
import kotlinx.coroutines.flow.Flow

class AchievementDbManager(private val context: Context) {
    private val databaseName = "achievements_db"
    private val encryptionKeyName = "achievement_encryption_key"
    private val encryptionKeyManager = DatabaseKeyManager(context, encryptionKeyName)
    /**
     * Both lateinit fields are set together, only by initDatabase. Any method that reads them
     * before that throws UninitializedPropertyAccessException, and only database() initializes on
     * demand.
     */
    private lateinit var achievementDatabase: AchievementDatabase
    private lateinit var achievementDao: AchievementDao

    @Synchronized
    fun initDatabase() {
        if (this::achievementDatabase.isInitialized) return
        if (!encryptionKeyManager.hasStoredKey()) {
            // No stored key: clear the achievement database
            Log.w("nf_achievementDbManager", "Database key not found. Clear achievement database.")
            // With no stored key, the existing database file is deleted rather than reused, and
            // the builder below runs only after the deletion completes.
            context.deleteDatabase(databaseName)
        }

        // Build database
        val builder = Room.databaseBuilder(context, AchievementDatabase::class.java, databaseName)
        // The builder passes through the key manager's applyEncryption before build, so the
        // database opened here uses the same key manager whose stored key was checked above.
        achievementDatabase = encryptionKeyManager.applyEncryption(builder).build()
        achievementDao = achievementDatabase.achievementDao()
    }

    fun totalCountFlow(profileGuid: String): Flow<Int> = achievementDao.totalCountFlow(profileGuid)

    fun unlockedCountFlow(profileGuid: String): Flow<Int> = achievementDao.unlockedCountFlow(profileGuid)

    suspend fun isDatabaseEmpty(): Boolean = achievementDao.isEmpty()

    /**
     * Example: a filter with only Locked passes just the locked statuses, a filter with both types
     * passes their union, and a filter with neither passes an empty list to the DAO.
     */
    fun entriesFlow(profileGuid: String, filter: AchievementFilter): Flow<List<AchievementEntry>> {
        // Map the requested filter types to the stored statuses
        val states = ArrayList<AchievementStatus>()
        if (filter.types.contains(AchievementType.Locked)) {
            states.addAll(AchievementStatus.lockedStatuses())
        }
        if (filter.types.contains(AchievementType.Unlocked)) {
            states.addAll(AchievementStatus.unlockedStatuses())
        }
        return achievementDao.entriesFlow(profileGuid, states)
    }

    suspend fun loadEntries(profileGuid: String): List<AchievementEntry> = achievementDao.loadEntries(profileGuid)

    suspend fun loadActiveEntries(profileGuid: String): List<AchievementEntry> = achievementDao.loadActiveEntries(profileGuid)

    fun allEntriesFlow(profileGuid: String): Flow<List<AchievementEntry>> = achievementDao.allEntriesFlow(profileGuid)

    suspend fun replaceEntries(profileGuid: String, entries: List<AchievementEntry>) {
        achievementDao.replaceEntries(profileGuid, entries)
    }

    @Transaction
    suspend fun saveEntries(entries: List<AchievementEntry>) = achievementDatabase.withTransaction {
        if (entries.isEmpty()) {
            return@withTransaction
        }
        // The profile is taken from the first entry only, so entries are expected to share it.
        // Rows for any other profile in the list are upserted but never checked for stale ids.
        val profileGuid = entries.first().profileGuid
        val oldEntries = achievementDao.findEntries(profileGuid)

        achievementDao.upsertAll(entries.toTypedArray())

        // Delete unused achievement entries if needed
        if (oldEntries.isNotEmpty()) {
            // Example: stored ids {a, b, c} and new ids {b, c, d} give idsToDelete = {a}, so only
            // a's row is removed while b, c and d remain as upserted.
            val oldIdSet = oldEntries.associateBy { it.achievementId }.keys
            val newIdSet = entries.associateBy { it.achievementId }.keys
            val idsToDelete = oldIdSet - newIdSet
            // Each stale id is mapped back to its stored entry, because deleteEntries needs the
            // entity's profileGuid and achievementId.
            val entriesToDelete = idsToDelete.mapNotNull { oldEntries.associateBy { it.achievementId }[it] }
            deleteEntries(entriesToDelete)
        }
    }

    suspend fun upsertEntries(profileGuid: String, allEntries: List<AchievementEntry>) {
        achievementDao.upsertEntries(profileGuid, allEntries)
    }

    /**
     * Issues one delete per entry, keyed by profile and achievement id. When called from
     * saveEntries, these deletes share its transaction.
     */
    suspend fun deleteEntries(entries: List<AchievementEntry>) {
        entries.forEach { achievementDao.deleteEntry(it.profileGuid, it.achievementId) }
    }

    /**
     * Logs one debug line per stored entry with its id, retry counts and status name; a null
     * profile logs nothing.
     */
    suspend fun logEntries(profileGuid: String?) {
        if (profileGuid == null) {
            return
        }
        val entries = achievementDao.findEntries(profileGuid)
        Log.d("nf_achievement_db", "profileGuid: $profileGuid")
        entries.forEach {
            val idSlice = it.achievementId
            val unlockTries = it.unlockTries
            val notifyTries = it.notifyTries
            val status = it.status
            Log.d("nf_achievement_db", " $idSlice, (unlockTry:$unlockTries, notifyTry:$notifyTries), ${status.name}, ")
        }
    }

    suspend fun findEntries(profileGuid: String): List<AchievementEntry> {
        return achievementDao.findEntries(profileGuid)
    }

    suspend fun findEntriesByIds(profileGuid: String, ids: List<String>): List<AchievementEntry> {
        return achievementDao.findEntriesByIds(profileGuid, ids)
    }

    suspend fun deleteEntry(profileGuid: String, achievementId: String): Int {
        return achievementDao.deleteEntry(profileGuid, achievementId)
    }

    suspend fun loadProfileEntries(profileGuid: String) = achievementDao.loadProfileEntries(profileGuid)

    suspend fun insertEntry(entity: AchievementEntry) {
        achievementDao.insert(entity)
    }

    suspend fun insertEntries(entities: List<AchievementEntry>) {
        achievementDao.insert(*entities.toTypedArray())
    }

    suspend fun removeEntries(entities: List<AchievementEntry>) {
        achievementDao.delete(*entities.toTypedArray())
    }

    suspend fun loadProfileGuids(): List<String> {
        return achievementDao.loadProfileGuids()
    }

    /**
     * Returns null without querying when the profile is null or the id list is null or empty.
     */
    suspend fun buildMetadata(profileGuid: String?, ids: List<String>?): AchievementMetadata? {
        if (profileGuid == null || ids.isNullOrEmpty()) {
            return null
        }

        val entries = achievementDao.findEntriesByIds(profileGuid, ids)

        // Null ids are dropped per field, so the three arrays can differ in length and their
        // positions need not line up. For example, two entries where one lacks a pvsId give two
        // nfxIds but one pvsId. The constructor takes session ids second and pvs ids third.
        val nfxIds = entries.mapNotNull { it.nfxId }.toTypedArray()
        val pvsIds = entries.mapNotNull { it.pvsId }.toTypedArray()
        val sessionIds = entries.mapNotNull { it.sessionId }.toTypedArray()

        return AchievementMetadata(
            nfxIds,
            sessionIds,
            pvsIds
        )
    }

    /**
     * Unlike the other accessors, this one initializes on demand before returning the database.
     */
    fun database(): AchievementDatabase {
        initDatabase()
        return achievementDatabase
    }

    // The names the game-features agent, the fetch and the notify sync call this manager by.

    suspend fun JSONException(): List<String> = loadProfileGuids()

    /**
     * Reads through loadEntries, whereas the no-argument JSONException lists profile guids
     * instead.
     */
    suspend fun JSONException(profileGuid: String): List<AchievementEntry> = loadEntries(profileGuid)

    // whether any achievements are stored
    suspend fun NoConnectionError(): Boolean = !isDatabaseEmpty()

    // unlocked entries waiting for the server to record that the player was notified
    suspend fun NoConnectionError(profileGuid: String): List<AchievementEntry> =
        achievementDao.getAchievementsForNotification(profileGuid, AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code)

    /**
     * Performs the same merge as saveEntries, including deleting the profile's rows whose ids are
     * absent from entries; an empty list changes nothing.
     */
    suspend fun NoConnectionError(entries: List<AchievementEntry>) = saveEntries(entries)

    /**
     * Issues one increment per entry, keyed by the entry's name rather than achievementId and
     * given the await-server-notify state code. Each call is a separate statement, with no
     * transaction opened here.
     */
    suspend fun NoConnectionError(profileGuid: String, entries: List<AchievementEntry>) {
        entries.forEach {
            achievementDao.incrementNotifyRetryCount(profileGuid, it.name, AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code)
        }
    }

    suspend fun AuthFailureError(profileGuid: String): List<AchievementEntry> = findEntries(profileGuid)

    fun AuthFailureError(profileGuid: String, filter: AchievementFilter): Flow<List<AchievementEntry>> = entriesFlow(profileGuid, filter)

    /**
     * The names list is passed on as the ids for findEntriesByIds.
     */
    suspend fun AuthFailureError(profileGuid: String, names: List<String>): List<AchievementEntry> = findEntriesByIds(profileGuid, names)

    /**
     * Inserts rather than merges, so unlike the list overload of NoConnectionError it removes no
     * stale rows.
     */
    suspend fun AuthFailureError(entries: List<AchievementEntry>) = insertEntries(entries)

    fun NetworkError(profileGuid: String): Flow<Int> = unlockedCountFlow(profileGuid)

    // unlocked entries the player has not been told about yet
    fun ParseError(profileGuid: String): Flow<List<AchievementEntry>> =
        achievementDao.observeAchievementsByState(profileGuid, AchievementState.UNLOCKED_NOTIFY_USER.code)

    /**
     * Follows the same null and empty rules as buildMetadata, so a null result means nothing was
     * queried.
     */
    suspend fun ParseError(profileGuid: String?, names: List<String>?): AchievementMetadata? = buildMetadata(profileGuid, names)

    /**
     * Deletes entries one at a time by profile and achievement id, not through the entity delete
     * that removeEntries uses.
     */
    suspend fun ParseError(entries: List<AchievementEntry>) = deleteEntries(entries)
}
