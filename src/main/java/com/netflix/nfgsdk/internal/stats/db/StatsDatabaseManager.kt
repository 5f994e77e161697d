/*
 * Owns an encrypted Room database of stats and wraps its DAO calls. It passes stats to an optional
 * listener when it is built and before each update. Construction checks the key manager first. If
 * no key is stored, it drops the existing database file, then builds the database through the key
 * manager's encryption step. Reads return per-profile stats, a recent slice capped at 25, or the
 * distinct profile guids. Writes insert rows, replace them, or record a sync retry.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.e.b.DatabaseKeyManager
import com.netflix.nfgsdk.internal.stats.StatsHelper
import com.netflix.nfgsdk.internal.stats.a.StatsDatabaseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class StatsDatabaseManager(
    private val context: Context,
    private val listener: StatsDatabaseListener?,
) {
    // Stats Database
    private val databaseName = "stats_db"

    // Key manager
    private val encryptionKeyName = "stats_encryption_key"
    private val keyManager = DatabaseKeyManager(context, encryptionKeyName)

    // Room Database
    private val database: StatsDatabase
    private val statsDao: StatsDao

    init {
        if (!keyManager.hasKey()) {
            Log.d(
                TAG,
                "Database key not found. Clear stats database.",
            )
            // The deletion completes before the database is built below.
            context.deleteDatabase(databaseName)
        }

        // The Room builder goes through the key manager before build, so the database is opened
        // with the key named above.
        database = keyManager
            .applyEncryption(
                Room.databaseBuilder(context, StatsDatabase::class.java, databaseName)
            ).build()

        statsDao = database.statsDao()

        // The constructor blocks until the listener has received every stored stat. Null selects
        // all profiles.
        runBlocking(Dispatchers.IO) { notifyListener(null) }
    }

    /** Notifies the listener with the stats of [profileGuid], or with all stats if it is null. */
    private fun notifyListener(profileGuid: String?) {
        val stats = if (profileGuid != null) statsDao.getStats(profileGuid) else statsDao.getAllStats()
        listener?.onStatsUpdated(stats)
    }

    /** Returns the stats of a given [profileGuid], limited to [MAX_ENTRY_COUNT]. */
    fun getRecentStats(profileGuid: String): List<Stat> {
        return statsDao.getRecentStats(profileGuid, MAX_ENTRY_COUNT)
    }

    /** Increments the retries of the stat and stores its first sync timestamp, defaulting to [StatsHelper.currentTimestamp]. */
    fun saveStat(stat: Stat) {
        // A zero firstSyncTimestamp marks a stat that has never been saved this way. The first
        // save stamps the current time and later saves keep it. For example, retries 2 with
        // timestamp 0 is stored as retries 3 with the current time.
        val value =
            if (stat.firstSyncTimestamp == 0L) {
                StatsHelper.currentTimestamp()
            } else {
                stat.firstSyncTimestamp
            }

        // The prefix increment also changes retries on the caller's Stat object, so the object
        // matches the stored row.
        statsDao.updateStat(
            uniqueKey = stat.uniqueKey,
            retries = ++stat.retries,
            firstSyncTimestamp = value,
        )
    }

    /** Save stat to DB. */
    fun insertStat(stat: Stat) {
        statsDao.insert(stat)
    }

    fun getProfileGuids(): List<String> = statsDao.getProfileGuids()

    /** Returns all the stats of a given [profileGuid]. */
    fun getStats(profileGuid: String): List<Stat> {
        return statsDao.getStats(profileGuid)
    }

    /** Update the stat */
    fun updateStat(stat: Stat): Int {
        // The listener is notified before the write, so it receives this profile's stats as they
        // were before the update.
        notifyListener(stat.profileGuid)
        return statsDao.deleteStat(stat)
    }

    /** Update a list of stat */
    fun updateStats(statList: List<Stat>) {
        // All stats of every profile are sent to the listener before the batch is written.
        notifyListener(null)
        statsDao.deleteStats(statList)
    }

    // The names the stats client (stats/NoConnectionError.kt) calls the store by.
    fun JSONException(stat: Stat) = insertStat(stat)

    fun ParseError(stat: Stat): Int = updateStat(stat)

    fun ParseError(statList: List<Stat>) = updateStats(statList)

    fun NetworkError(): List<String> = getProfileGuids()

    fun NetworkError(profileGuid: String): List<Stat> = getStats(profileGuid)

    fun AuthFailureError(profileGuid: String): List<Stat> = getRecentStats(profileGuid)

    fun AuthFailureError(stat: Stat) = saveStat(stat)

    companion object {
        private const val TAG = "nf_StatsDatabaseManager"

        // Max stats read from the DB for a profile.
        private const val MAX_ENTRY_COUNT = 25
    }
}
