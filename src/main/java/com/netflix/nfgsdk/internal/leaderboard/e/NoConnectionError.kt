/*
 * Fetches the current player's entry in a leaderboard's previous occurrence and maps it with
 * EntriesResultMapper.entryResult. The entry survives only under an NGPLeaderboard type name. A
 * null previous occurrence gives a null type name, which is logged and reported as ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError as CurrentPlayerEntryPrevOccurrenceQuery

/** The current player's entry in the previous occurrence (query LeaderboardCurrentPlayerEntryPrevOccurrence). */
class NoConnectionError(private val leaderboardName: String, private val userAgent: UserAgent) {
    suspend fun AuthFailureError(): Leaderboards.LeaderboardEntryResult {
        val board = userAgent.JSONException().JSONException(CurrentPlayerEntryPrevOccurrenceQuery(leaderboardName))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        return EntriesResultMapper.entryResult(board?.__typename, board?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry)
    }
}
