/*
 * Fetches one page of leaderboard entries next to a cursor, in the direction fixed at
 * construction. fetchEntries picks one of two GraphQL queries by direction and runs it through the
 * user agent. It hands the leaderboard's typename and entry list to EntriesResultMapper.toPage,
 * then wraps that page's entries and status in a LeaderboardEntriesResult. All request inputs are
 * constructor fields, so each instance describes exactly one request.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.VolleyError as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardPage

/**
 * The cursor marks the position the page is read from; pageSize and leaderboardName are passed
 * unchanged to whichever query runs.
 */
class LeaderboardEntriesFetcher(private val leaderboardName: String,
        private val cursor: String,
        private val pageSize: Int,
        private val direction: FetchDirection,
        private val userAgent: UserAgent) {
    /** The name the leaderboard client calls fetchEntries by. */
    suspend fun AuthFailureError(): Leaderboards.LeaderboardEntriesResult = fetchEntries()

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        // Any direction other than AFTER is served by the before-query
        val resultPage = if (direction == FetchDirection.AFTER) {
            fetchAfter()
        } else {
            fetchBefore()
        }

        return Leaderboards.LeaderboardEntriesResult(
                resultPage.entries(),
                resultPage.status()
        )
    }

    private suspend fun fetchBefore(): LeaderboardPage {
        val query = LeaderboardEntriesBeforeQuery(leaderboardName, pageSize, cursor)
        val response = userAgent.JSONException().JSONException(query)
        val board = response.dataAssertNoErrors.ngpLeaderboard
        // The typename and entries are read through safe calls, so a null leaderboard or a missing
        // moreEntries chain reaches toPage as nulls rather than failing here.
        return EntriesResultMapper.toPage(board?.__typename, board?.onNGPLeaderboard?.moreEntries?.leaderboardEntries)
    }

    /**
     * Mirrors fetchBefore step for step, differing only in the query type built from the same
     * three fields.
     */
    private suspend fun fetchAfter(): LeaderboardPage {
        val query = LeaderboardEntriesAfterQuery(leaderboardName, pageSize, cursor)
        val response = userAgent.JSONException().JSONException(query)
        val board = response.dataAssertNoErrors.ngpLeaderboard
        return EntriesResultMapper.toPage(board?.__typename, board?.onNGPLeaderboard?.moreEntries?.leaderboardEntries)
    }
}
