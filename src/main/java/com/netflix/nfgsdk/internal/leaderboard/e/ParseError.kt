/*
 * Fetches count entries around the current player in the current occurrence and turns the
 * playerCentricEntries connection into a page plus status via EntriesResultMapper.entriesResult.
 * GraphQL errors in the response make dataAssertNoErrors throw, and the exception reaches the
 * caller.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.sendPriority as PlayerCenteredEntriesQuery

/** count entries around the current player, current occurrence (query LeaderboardPlayerCenteredEntries). */
class ParseError(private val leaderboardName: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun ParseError(): Leaderboards.LeaderboardEntriesResult {
        val board = userAgent.JSONException().JSONException(PlayerCenteredEntriesQuery(leaderboardName, count))
            .dataAssertNoErrors.ngpLeaderboard
        return EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries)
    }
}
