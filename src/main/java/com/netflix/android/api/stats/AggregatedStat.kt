package com.netflix.android.api.stats

/** A stat's aggregate over the values the player submitted, as the server computes it. */
data class AggregatedStat(val name: String, val value: Long)
