/*
 * Fetches count entries centred on the current player in a leaderboard's previous occurrence and
 * converts the playerCentricEntries connection with EntriesResultMapper.entriesResult. A not-found
 * type name yields ERROR_UNKNOWN_LEADERBOARD with no entries. GraphQL errors make
 * dataAssertNoErrors throw to the caller.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.send as PlayerCenteredEntriesPrevOccurrenceQuery

/** count entries around the current player, previous occurrence (query LeaderboardPlayerCenteredEntriesPrevOccurrence). */
class JSONException(private val leaderboardName: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun NetworkError(): Leaderboards.LeaderboardEntriesResult {
        val board = userAgent.JSONException().JSONException(PlayerCenteredEntriesPrevOccurrenceQuery(leaderboardName, count))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        return EntriesResultMapper.entriesResult(board?.__typename, board?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries)
    }
}
