/*
 * Stats helpers: builds the stored Stat from the game's StatItem (a new unique key, the profile,
 * the current time) and back, the CL form of a stat, and the results handed to the game's
 * callbacks. A stat is sent again after a failure while it has fewer than MAX_RETRIES retries.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.util.UUID

object NetworkError {
    private const val MAX_RETRIES = 3

    fun currentTimestamp(): Long = System.currentTimeMillis()

    fun AuthFailureError(statItem: StatItem, profileGuid: String): Stat =
        Stat(UUID.randomUUID().toString(), profileGuid, statItem.name, statItem.value, currentTimestamp())

    fun NoConnectionError(stat: Stat): StatItem = StatItem(stat.name, stat.value)

    fun ParseError(stat: Stat): com.netflix.cl.model.game.StatItem =
        com.netflix.cl.model.game.StatItem(stat.name, stat.uniqueKey, stat.value.toString())

    /** Whether a stat that failed with a retryable status may be sent again. */
    fun JSONException(stat: Stat): Boolean = stat.retries < MAX_RETRIES

    fun createAggregatedStatResult(status: StatsStatus, stat: AggregatedStat? = null): Stats.AggregatedStatResult =
        Stats.AggregatedStatResult(status, stat)

    fun ParseError(status: StatsStatus): Stats.AggregatedStatResult = createAggregatedStatResult(status)

    fun NetworkError(status: StatsStatus, statItem: StatItem, aggregatedStat: AggregatedStat? = null): Stats.SubmitStatResult =
        Stats.SubmitStatResult(status, statItem, aggregatedStat)

    fun NetworkError(status: StatsStatus, stats: List<Stat>): List<Stats.SubmitStatResult> =
        stats.map { NetworkError(status, NoConnectionError(it)) }

    object NoConnectionError {
        fun NoConnectionError(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat?): Stats.SubmitStatResult =
            NetworkError.NetworkError(status, NetworkError.NoConnectionError(stat), aggregatedStat)
    }
}
