package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus

/** A page request's outcome: the status and, when OK, the page. */
class LeaderboardPage(private val status: LeaderboardStatus, private val page: com.netflix.android.api.leaderboard.LeaderboardPage?) {
    fun status(): LeaderboardStatus = status

    fun entries(): com.netflix.android.api.leaderboard.LeaderboardPage? = page
}
