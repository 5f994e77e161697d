package com.netflix.nfgsdk.internal.stats.b

import com.netflix.android.api.stats.Stats
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking

/**
 * The aggregated-stat request (ResolveAuthFailure.kt), run on the caller's thread (the stats
 * handler thread) for the current player.
 */
class NoConnectionError(private val userAgent: UserAgent) {
    fun ParseError(statName: String): Stats.AggregatedStatResult = runBlocking { fetchAggregatedStat(statName, userAgent) }
}
