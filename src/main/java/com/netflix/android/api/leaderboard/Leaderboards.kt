package com.netflix.android.api.leaderboard

/**
 * Leaderboards API handed out by NetflixSdkComponents.getLeaderboards(). Its calls come with the
 * leaderboards issue, together with the implementation (nfgsdk/internal/leaderboard/LeaderboardClient.kt).
 */
interface Leaderboards
