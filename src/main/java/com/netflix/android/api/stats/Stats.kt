package com.netflix.android.api.stats

/**
 * Stats API handed out by NetflixSdkComponents.getStats() (implementation:
 * nfgsdk/internal/stats/NoConnectionError.kt). submitStat stores the value and sends it with the
 * next batch; submitStatNow sends it at once and answers on the main thread; getAggregatedStat
 * answers with the server's aggregate of the stat for the current player.
 */
interface Stats {
    fun submitStat(statItem: StatItem)

    fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback)

    fun getAggregatedStat(statName: String, callback: AggregatedStatCallback)

    /** The submitted stat with its outcome and, when OK, the aggregate the server computed. */
    data class SubmitStatResult(
        val status: StatsStatus,
        val submittedStat: StatItem,
        val aggregatedStat: AggregatedStat? = null,
    )

    data class AggregatedStatResult(
        val status: StatsStatus,
        val aggregatedStat: AggregatedStat? = null,
    )

    fun interface SubmitStatCallback {
        fun onResult(result: SubmitStatResult)
    }

    fun interface AggregatedStatCallback {
        fun onResult(result: AggregatedStatResult)
    }
}
