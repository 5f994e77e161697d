package com.netflix.nfgsdk.internal.leaderboard.a

/** The leaderboard info under the name the info request (LeaderboardInfoFetcher) uses. */
typealias LeaderboardInfo = com.netflix.android.api.leaderboard.LeaderboardInfo
