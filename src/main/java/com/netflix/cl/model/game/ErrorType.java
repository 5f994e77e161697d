package com.netflix.cl.model.game;

/**
 * The SDK area in which an error occurred.
 */
public enum ErrorType {
    achievementsApi,
    cloudSave,
    config,
    drm,
    identity,
    leaderboardApi,
    network,
    notification,
    profile,
    statsApi
}
