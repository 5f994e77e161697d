package com.netflix.android.api.player

/**
 * A player as other games see them: the player id and the public handle (null when none is set).
 */
interface PlayerIdentity {
    val playerId: String
    val handle: String?
}
