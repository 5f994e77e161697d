/*
 * Fetches the current player's entry in a leaderboard's current occurrence and passes its
 * __typename and entry fragment to EntriesResultMapper.entryResult. GraphQL errors make
 * dataAssertNoErrors throw, and that exception reaches the caller instead of becoming a status.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.values as LeaderboardCurrentPlayerEntryQuery

/** The current player's entry in the current occurrence (query LeaderboardCurrentPlayerEntry). */
class AuthFailureError(private val leaderboardName: String, private val userAgent: UserAgent) {
    suspend fun JSONException(): Leaderboards.LeaderboardEntryResult {
        val board = userAgent.JSONException().JSONException(LeaderboardCurrentPlayerEntryQuery(leaderboardName))
            .dataAssertNoErrors.ngpLeaderboard
        return EntriesResultMapper.entryResult(board?.__typename, board?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry)
    }
}
