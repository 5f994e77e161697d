/*
 * Reports the stats lifecycle to the CL Logger: started and completed events for submitting one
 * stat or fetching an aggregated stat by name, an error event for stats API failures, and a
 * summary of stored stat records. Each method builds one event and logs it at once, and no state
 * is kept between calls. The last argument of every event is errorSink?.send(), which is null when
 * no sink was given.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.NetworkError as NetworkErrorComponent
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlin.math.min

class AuthFailureError(private val errorSink: com.netflix.nfgsdk.internal.g.NetworkError?) : StatsClLogger {
    override fun JSONException(stat: Stat, status: String, submitNow: Boolean) {
        Logger.logEvent(
            StatEventCompleted(
                NetworkErrorComponent.ParseError(stat),
                when (submitNow) {
                    // A true submitNow selects submitStatNow and a false one selects submitStat.
                    // NoConnectionError uses the same mapping, so a started event and its
                    // completed event name the same service.
                    true -> StatsService.submitStatNow
                    else -> StatsService.submitStat
                },
                stat.Request().toLong(),
                status,
                errorSink?.send(),
            ),
        )
    }

    /**
     * The fetch path has only a name. Its StatItem gets null and an empty string in the other
     * slots, and 0L stands where the submit path puts the stat's Request() value.
     */
    override fun NetworkError(statName: String, status: String) {
        Logger.logEvent(
            StatEventCompleted(
                StatItem(
                    statName,
                    null,
                    "",
                ),
                StatsService.fetchAggregatedStat,
                0L,
                status,
                errorSink?.send(),
            ),
        )
    }

    override fun NoConnectionError(stat: Stat, submitNow: Boolean) {
        Logger.logEvent(
            StatEventStarted(
                NetworkErrorComponent.ParseError(stat),
                when (submitNow) {
                    true -> StatsService.submitStatNow
                    else -> StatsService.submitStat
                },
                errorSink?.send(),
            ),
        )
    }

    /**
     * Started event for a fetch by name, built the same way as the completed event in
     * NetworkError(statName, status).
     */
    override fun ParseError(statName: String) {
        Logger.logEvent(
            StatEventStarted(
                StatItem(
                    statName,
                    null,
                    "",
                ),
                StatsService.fetchAggregatedStat,
                errorSink?.send(),
            ),
        )
    }

    /**
     * Failure event of type statsApi: the status name and its numeric value as a string fill the
     * first two detail slots, and the throwable is passed through Log.AuthFailureError.
     */
    override fun JSONException(status: StatsStatus, throwable: Throwable) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.statsApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.AuthFailureError(throwable),
                    null,
                ),
                errorSink?.send(),
            ),
        )
    }

    /**
     * Summarizes at most the first 50 stats: 120 stats give indices 0 to 49, 10 stats give all 10,
     * and an empty list still logs a summary with an empty array.
     */
    override fun NetworkError(stats: List<Stat>) {
        Logger.logEvent(
            SummarizeStatDB(
                stats
                    .slice(0 until min(stats.size, 50))
                    .map { stat ->
                        StatDbRecord(
                            stat.values().toString(),
                            StatItem(
                                stat.ParseError(),
                                stat.AuthFailureError(),
                                stat.NoConnectionError().toString(),
                            ),
                            stat.JSONException(),
                            stat.Request().toLong(),
                        )
                    }.toTypedArray(),
                errorSink?.send(),
            ),
        )
    }
}
