package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.serverUserAgent
import com.netflix.nfgsdk.internal.stats.b.JSONException as SubmitStatsBatchRequest
import com.netflix.nfgsdk.internal.stats.b.NoConnectionError as AggregatedStatRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/**
 * Stats against the server stand-in through the requests the stats client sends (the client itself
 * is made by the SDK core): the SubmitStatsBatch request and the aggregated-stat request.
 */
@RunWith(RobolectricTestRunner::class)
class StatsNetworkTest {
    private val server = LocalServer.start()
    private val userAgent = serverUserAgent(server, "PROF-0001")

    @After
    fun stop() {
        runCatching { server.stop() }
    }

    private fun submit(vararg items: StatItem) =
        SubmitStatsBatchRequest(userAgent, items.map { NetworkError.AuthFailureError(it, "PROF-0001") }, null).ParseError()

    @Test
    fun submittedValuesAreAggregatedByTheServer() {
        assertEquals(StatsStatus.OK, submit(StatItem("coins", 20)).single().status)
        val second = submit(StatItem("coins", 22)).single()
        assertEquals(StatItem("coins", 22), second.submittedStat)
        assertEquals(AggregatedStat("coins", 42), second.aggregatedStat)

        val aggregated = AggregatedStatRequest(userAgent).ParseError("coins")
        assertEquals(StatsStatus.OK, aggregated.status)
        assertEquals(AggregatedStat("coins", 42), aggregated.aggregatedStat)
    }

    @Test
    fun unknownArchivedAndMissingStatsGiveTheirStatus() {
        assertEquals(listOf(StatsStatus.ERROR_UNKNOWN_STAT, StatsStatus.ERROR_ARCHIVED_STAT, StatsStatus.OK),
            submit(StatItem("no-such-stat", 1), StatItem("season1-score", 1), StatItem("score", 5)).map { it.status })
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, AggregatedStatRequest(userAgent).ParseError("no-such-stat").status)
        assertEquals(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND, AggregatedStatRequest(userAgent).ParseError("levels-played").status)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        server.stop()
        assertEquals(StatsStatus.ERROR_NETWORK, AggregatedStatRequest(userAgent).ParseError("score").status)
        val failure = runCatching { submit(StatItem("score", 5)) }.exceptionOrNull() as StatsException
        assertEquals(StatsStatus.ERROR_NETWORK, failure.AuthFailureError())
    }
}
