package com.netflix.nfgsdk.internal.leaderboard.e

/** The current occurrence's info request under the name the leaderboard client uses. */
typealias ServerError = LeaderboardInfoFetcher
