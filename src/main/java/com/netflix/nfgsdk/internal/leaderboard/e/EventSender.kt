/*
 * Fetches the top count entries of a leaderboard's previous occurrence and converts them with
 * EntriesResultMapper.entriesResult, which keeps the page only when the type name is
 * NGPLeaderboard. Errors thrown by dataAssertNoErrors reach the caller unchanged.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError as TopEntriesPrevOccurrenceQuery

/** The count top entries of the previous occurrence (query LeaderboardTopEntriesPrevOccurrence). */
class EventSender(private val leaderboardName: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun ParseError(): Leaderboards.LeaderboardEntriesResult {
        val board = userAgent.JSONException().JSONException(TopEntriesPrevOccurrenceQuery(leaderboardName, count))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        return EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.topEntries?.leaderboardEntries)
    }
}
