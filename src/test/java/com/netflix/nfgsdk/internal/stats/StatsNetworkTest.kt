/*
 * Sends two stats requests directly, without the SDK, to a LocalServer that is stopped before
 * either request goes out. The two report the failure in different ways. The AggregatedStatRequest
 * returns a result whose status is ERROR_NETWORK. The SubmitStatsBatchRequest throws a
 * StatsException, and the status is read from its AuthFailureError().
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.serverUserAgent
import com.netflix.nfgsdk.internal.stats.b.SubmitStatsBatchRequest
import com.netflix.nfgsdk.internal.stats.b.NoConnectionError as AggregatedStatRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/**
 * An unreachable server, through the requests the stats client sends: the aggregated-stat request
 * and the SubmitStatsBatch request give ERROR_NETWORK (StatsTest and StatsSlowServerTest go through
 * the SDK's Stats API).
 */
@RunWith(RobolectricTestRunner::class)
class StatsNetworkTest {
    private val server = LocalServer.start()
    private val userAgent = serverUserAgent(server, "PROF-0001")

    @After
    fun stop() {
        // The test has already stopped the server, so stopping it again may throw. runCatching
        // keeps that failure out of the teardown.
        runCatching { server.stop() }
    }

    /**
     * Each item is wrapped together with the same profile id, "PROF-0001", as the user agent.
     */
    private fun submit(vararg items: StatItem) =
        SubmitStatsBatchRequest(userAgent, items.map { NetworkError.AuthFailureError(it, "PROF-0001") }, null).ParseError()

    @Test
    fun unreachableServerIsANetworkError() {
        server.stop()
        assertEquals(StatsStatus.ERROR_NETWORK, AggregatedStatRequest(userAgent).ParseError("score").status)
        // If submit returns normally, exceptionOrNull gives null and the cast throws. Any other
        // exception type fails the cast too.
        val failure = runCatching { submit(StatItem("score", 5)) }.exceptionOrNull() as StatsException
        assertEquals(StatsStatus.ERROR_NETWORK, failure.AuthFailureError())
    }
}
