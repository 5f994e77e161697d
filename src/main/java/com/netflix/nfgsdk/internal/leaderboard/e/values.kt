package com.netflix.nfgsdk.internal.leaderboard.e

/** The current occurrence's more-entries request under the name the leaderboard client uses. */
typealias values = LeaderboardEntriesFetcher
