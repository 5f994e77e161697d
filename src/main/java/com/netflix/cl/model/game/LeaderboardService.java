package com.netflix.cl.model.game;

/**
 * The leaderboard call being traced.
 */
public enum LeaderboardService {
    fetchAroundUser,
    fetchInfo,
    fetchMore,
    fetchTop,
    fetchUser
}
