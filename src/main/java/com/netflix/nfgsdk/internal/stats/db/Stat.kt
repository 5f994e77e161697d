/*
 * Defines one row of stats_table, keyed by unique_key, holding a named value and its timestamp for
 * a profile. Retries and first_sync_timestamp start at zero and are advanced by
 * StatsDatabaseManager.saveStat.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stats_table")
data class Stat(
    @PrimaryKey
    @ColumnInfo(name = "unique_key")
    val uniqueKey: String,
    @ColumnInfo(name = "profile_guid")
    val profileGuid: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "value")
    val value: Long,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "retries")
    var retries: Int = 0,
    @ColumnInfo(name = "first_sync_timestamp")
    val firstSyncTimestamp: Long = 0,
) {
    /**
     * Renders every column pipe-separated, in declaration order.
     */
    override fun toString() =
        "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"

    fun AuthFailureError(): String = uniqueKey

    fun JSONException(): String = profileGuid

    fun ParseError(): String = name

    fun NoConnectionError(): Long = value

    fun values(): Long = timestamp

    fun Request(): Int = retries
}
