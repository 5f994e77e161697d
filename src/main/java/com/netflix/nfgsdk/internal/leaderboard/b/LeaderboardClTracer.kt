package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * The leaderboard CL tracer (implementation: com/netflix/mediaclient/util/start.kt): a request
 * started, a request completed with its status name, and an error.
 */
interface LeaderboardClTracer {
    fun AuthFailureError(requestType: LeaderboardService, leaderboardName: String)

    fun AuthFailureError(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun ParseError(status: LeaderboardStatus, throwable: Throwable)
}
