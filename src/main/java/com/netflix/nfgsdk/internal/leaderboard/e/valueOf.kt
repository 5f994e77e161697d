/*
 * Fetches the name, total entry count and recurring start dates of a leaderboard's previous
 * occurrence and builds the result with EntriesResultMapper.infoResult. A null name or count under
 * an NGPLeaderboard still yields ERROR_UNKNOWN with no info. Missing dates are passed on as null.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.valueOf as LeaderboardInfoPrevOccurrenceQuery

/** Name, entry count and dates of the previous occurrence (query LeaderboardInfoPrevOccurrence). */
class valueOf(private val leaderboardName: String, private val userAgent: UserAgent) {
    suspend fun NetworkError(): Leaderboards.LeaderboardInfoResult {
        val board = userAgent.JSONException().JSONException(LeaderboardInfoPrevOccurrenceQuery(leaderboardName))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        val info = board?.onNGPLeaderboard
        return EntriesResultMapper.infoResult(board?.__typename, info?.name, info?.totalPlayerEntries, info?.recurringState?.recurringStateEntries)
    }
}
