package com.netflix.nfgsdk.internal.stats.a

import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

/**
 * The stats CL logger (implementation: stats/a/AuthFailureError.kt): submit started and
 * completed, aggregated fetch started and completed, errors, and the summary of the stats store
 * each time the store changes.
 */
interface StatsClLogger : StatsDatabaseListener {
    fun JSONException(stat: Stat, status: String, submitNow: Boolean)

    fun NetworkError(statName: String, status: String)

    fun NoConnectionError(stat: Stat, submitNow: Boolean)

    fun ParseError(statName: String)

    fun JSONException(status: StatsStatus, throwable: Throwable)

    fun NetworkError(stats: List<Stat>)

    override fun onStatsUpdated(stats: List<Stat>) = NetworkError(stats)
}
