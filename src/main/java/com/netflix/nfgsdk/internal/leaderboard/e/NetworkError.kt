/*
 * Maps an exception from a leaderboard request to a status. A network exception gives
 * ERROR_NETWORK; HTTP 503 gives ERROR_UNAVAILABLE and any other HTTP status ERROR_NETWORK; other
 * Apollo exceptions give ERROR_INTERNAL; anything else gives ERROR_UNKNOWN. The subclasses are
 * tested before ApolloException, so the branch order matters.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.leaderboard.LeaderboardStatus

/** Maps a failed leaderboard request's exception to the status the game gets. */
class NetworkError {
    companion object NoConnectionError {
        fun AuthFailureError(e: Exception): LeaderboardStatus = when (e) {
            is ApolloNetworkException -> LeaderboardStatus.ERROR_NETWORK
            is ApolloHttpException -> if (e.statusCode == 503) LeaderboardStatus.ERROR_UNAVAILABLE else LeaderboardStatus.ERROR_NETWORK
            is ApolloException -> LeaderboardStatus.ERROR_INTERNAL
            else -> LeaderboardStatus.ERROR_UNKNOWN
        }
    }
}
