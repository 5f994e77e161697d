package com.netflix.nfgsdk.internal.stats.db

/** Queries of stats_table, run on the caller's thread (StatsDao_Impl). */
interface StatsDao {
    fun getStats(profileGuid: String): List<Stat>

    fun getAllStats(): List<Stat>

    /** The profile's oldest [limit] stats, oldest first: the next batch to send. */
    fun getRecentStats(profileGuid: String, limit: Int): List<Stat>

    fun getProfileGuids(): List<String>

    fun insert(stat: Stat)

    fun updateStat(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    /** Returns the number of rows deleted (0 when the stat was not stored). */
    fun deleteStat(stat: Stat): Int

    fun deleteStats(stats: List<Stat>)
}
