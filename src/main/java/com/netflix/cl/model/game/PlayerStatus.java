package com.netflix.cl.model.game;

/**
 * Outcome for one player of a player identities request.
 */
public enum PlayerStatus {
    ok,
    notFound,
    unavailable
}
