package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.stats.StatItem
import com.netflix.nfgsdk.internal.leaderboard.e.AuthFailureError
import com.netflix.nfgsdk.internal.leaderboard.e.EventSender
import com.netflix.nfgsdk.internal.leaderboard.e.JSONException
import com.netflix.nfgsdk.internal.leaderboard.e.NoConnectionError
import com.netflix.nfgsdk.internal.leaderboard.e.ParseError
import com.netflix.nfgsdk.internal.leaderboard.e.Request
import com.netflix.nfgsdk.internal.leaderboard.e.ServerError
import com.netflix.nfgsdk.internal.leaderboard.e.valueOf
import com.netflix.nfgsdk.internal.leaderboard.e.values
import com.netflix.nfgsdk.internal.serverUserAgent
import com.netflix.nfgsdk.internal.stats.NetworkError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/**
 * The leaderboard requests the leaderboard client picks per call and occurrence (the client itself is
 * made by the SDK core), against the server stand-in holding other players' scores; the player
 * (PROF-0001, player UCID-0001) submits a score of 1300 first.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardNetworkTest {
    private val server = LocalServer.start()
    private val userAgent = serverUserAgent(server, "PROF-0001")

    @Before
    fun submitScore() {
        com.netflix.nfgsdk.internal.stats.b.JSONException(userAgent,
            listOf(NetworkError.AuthFailureError(StatItem("score", 1300), "PROF-0001")), null).ParseError()
    }

    @After
    fun stop() {
        runCatching { server.stop() }
    }

    @Test
    fun currentPlayerEntry() = runBlocking {
        val current = AuthFailureError("HighScores", userAgent).JSONException()
        assertEquals(LeaderboardStatus.OK, current.status)
        assertEquals(listOf("UCID-0001", "AlexPlays", 2L, 1300L),
            current.leaderboardEntry!!.let { listOf(it.playerId, it.playerHandle, it.rank, it.score) })
        assertEquals(1800L, NoConnectionError("HighScores", userAgent).AuthFailureError().leaderboardEntry!!.score)
    }

    @Test
    fun topEntriesAndEntriesAroundThePlayerInRankOrder() = runBlocking {
        val top = Request.ResourceLocationType("HighScores", 4, userAgent).NetworkError().page!!
        assertEquals(listOf(1500L, 1300L, 1200L, 900L), top.entries.map { it.score })
        assertEquals(listOf(1L, 2L, 3L, 4L), top.entries.map { it.rank })
        assertEquals(listOf("UCID-0902", "UCID-0001"), EventSender("HighScores", 2, userAgent).ParseError().page!!.entries.map { it.playerId })

        val around = ParseError("HighScores", 3, userAgent).ParseError().page!!
        assertEquals(listOf("UCID-0901", "UCID-0001", "UCID-0902"), around.entries.map { it.playerId })
        assertEquals(listOf("UCID-0902", "UCID-0001", "UCID-0901"), JSONException("HighScores", 3, userAgent).NetworkError().page!!.entries.map { it.playerId })
    }

    @Test
    fun moreEntriesPageForwardAndBack() = runBlocking {
        val first = Request.ResourceLocationType("HighScores", 2, userAgent).NetworkError().page!!
        assertNull(first.previousCursor)
        val next = values("HighScores", first.nextCursor!!, 2, FetchDirection.AFTER, userAgent).AuthFailureError().page!!
        assertEquals(listOf(1200L, 900L), next.entries.map { it.score })
        val back = values("HighScores", next.previousCursor!!, 2, FetchDirection.BEFORE, userAgent).AuthFailureError().page!!
        assertEquals(first.entries, back.entries)
        val previous = Request("HighScores", "position:1", 2, FetchDirection.AFTER, userAgent).AuthFailureError().page!!
        assertEquals(listOf(1800L, 700L), previous.entries.map { it.score })
    }

    @Test
    fun infoOfBothOccurrences() = runBlocking {
        val info = ServerError("HighScores", userAgent).AuthFailureError().info!!
        assertEquals(listOf<Any?>("HighScores", 6L, "2026-12-14T00:00:00Z", "2026-12-21T00:00:00Z"),
            listOf(info.name, info.entryCount, info.lastUpdated, info.updateTime))
        assertEquals(3L, valueOf("HighScores", userAgent).NetworkError().info!!.entryCount)
    }

    @Test
    fun unknownLeaderboardOrOccurrenceFailsWithItsStatus() = runBlocking {
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, ServerError("NoSuchBoard", userAgent).AuthFailureError().status)
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, AuthFailureError("NoSuchBoard", userAgent).JSONException().status)
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, valueOf("CoinHoard", userAgent).NetworkError().status)
    }
}
