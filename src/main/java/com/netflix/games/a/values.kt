package com.netflix.games.a

/** A player's public identity: the player id and the handle (null when none is set). */
data class values(
    private val playerId: String,
    private val handle: String?
) {
    fun NetworkError(): String = playerId

    fun JSONException(): String? = handle
}
