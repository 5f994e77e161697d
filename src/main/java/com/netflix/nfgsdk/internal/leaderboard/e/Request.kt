/*
 * Fetches leaderboard entries through the repository from userAgent.JSONException(), with each
 * call sending one GraphQL query and passing the result to EntriesResultMapper.entriesResult.
 * Request pages from a cursor in the previous occurrence and picks the forward or backward query
 * by direction. The nested ResourceLocationType reads the top entries of the current occurrence
 * with no cursor.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.ServerError as MoreEntriesBackwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.eventAdded as TopEntriesQuery

/**
 * count entries after (AFTER) or before (any other direction) cursor in the previous occurrence
 * (queries LeaderboardMoreEntriesForward/BackwardPrevOccurrence).
 */
class Request(
    private val leaderboardName: String,
    private val cursor: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    /**
     * Each call sends exactly one query. The branches differ only in the query type, so the result
     * has the same shape either way.
     */
    suspend fun AuthFailureError(): Leaderboards.LeaderboardEntriesResult {
        val repository = userAgent.JSONException()
        return if (direction == FetchDirection.AFTER) {
            val board = repository.JSONException(LeaderboardMoreEntriesForwardPrevOccurrenceQuery(leaderboardName, count, cursor))
                .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
            // Safe calls pass a null typename and null entries to the mapper when
            // ngpLeaderboard_previousOccurrence is missing, and EntriesResultMapper decides that
            // case.
            EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.moreEntries?.leaderboardEntries)
        } else {
            val board = repository.JSONException(MoreEntriesBackwardPrevOccurrenceQuery(leaderboardName, count, cursor))
                .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
            EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.moreEntries?.leaderboardEntries)
        }
    }

    /** The count top entries of the current occurrence (query LeaderboardTopEntries). */
    class ResourceLocationType(private val leaderboardName: String, private val count: Int, private val userAgent: UserAgent) {
        suspend fun NetworkError(): Leaderboards.LeaderboardEntriesResult {
            // Reads ngpLeaderboard instead of the previous occurrence field, and only count limits
            // how many entries come back.
            val board = userAgent.JSONException().JSONException(TopEntriesQuery(leaderboardName, count))
                .dataAssertNoErrors.ngpLeaderboard
            return EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.topEntries?.leaderboardEntries)
        }
    }
}
