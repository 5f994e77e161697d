package com.netflix.cl.model.game;

/**
 * Whether the player is engaged with the game (app in the foreground) or not.
 */
public enum EngagementType {
    active,
    inactive
}
