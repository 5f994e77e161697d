/*
 * Requests the summary of one named leaderboard and maps the GraphQL response to a
 * LeaderboardInfoResult. fetchLeaderboardInfo runs the query through the user agent and passes the
 * returned leaderboard, which may be null, to the toResult extension. toResult picks the status by
 * typename: a leaderboard gives OK with its info, a not-found error gives
 * ERROR_UNKNOWN_LEADERBOARD, and anything else, a null object included, gives ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.d.ErrorTypes
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardTypes
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardInfo

class LeaderboardInfoFetcher(private val leaderboardName: String, private val userAgent: UserAgent) {
    /**
     * Serves only as the log tag for errors reported while mapping the response.
     */
    private val queryName = "nf_leaderboard_RequestLeaderboardInfo"

    private fun LeaderboardInfoQuery.NetworkError?.toResult(): Leaderboards.LeaderboardInfoResult =
        try {
            val typename = this?.__typename
            val leaderboard = this?.onNGPLeaderboard
            val totalCount = leaderboard?.totalPlayerEntries
            if (typename == LeaderboardTypes.Leaderboard.type().name) {
                // A leaderboard without a player count is reported as an unknown error rather than
                // with a count of zero.
                if (totalCount == null) {
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                } else {
                    // The count is widened to Long. The recurring state's start and next start
                    // dates become lastUpdated and updateTime as strings, or null when any link of
                    // that chain is missing.
                    Leaderboards.LeaderboardInfoResult(
                        LeaderboardInfo(
                            name = leaderboard?.name!!,
                            entryCount = totalCount.toLong(),
                            lastUpdated = leaderboard.recurringState?.recurringStateEntries?.startDate?.toString(),
                            updateTime = leaderboard.recurringState?.recurringStateEntries?.nextStartDate?.toString()
                        ), LeaderboardStatus.OK
                    )
                }
            } else if (typename == ErrorTypes.LeaderboardNotFound.type().name) {
                Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
            } else {
                Log.e(queryName, "Unknown typename: $typename")
                Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
            }
        } catch (error: ApolloException) {
            Log.e(queryName, "ApolloException ${error.localizedMessage}")
            Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }

    /** The name the leaderboard client calls fetchLeaderboardInfo by. */
    suspend fun AuthFailureError(): Leaderboards.LeaderboardInfoResult = fetchLeaderboardInfo()

    suspend fun fetchLeaderboardInfo(): Leaderboards.LeaderboardInfoResult {
        val leaderboardInfoQuery = LeaderboardInfoQuery(leaderboardName)
        val response = userAgent.JSONException().JSONException(leaderboardInfoQuery)
        return response.dataAssertNoErrors.ngpLeaderboard.toResult()
    }
}
