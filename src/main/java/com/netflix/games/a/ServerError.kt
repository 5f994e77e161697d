package com.netflix.games.a

/** A player id as the players service takes it. */
data class ServerError(private val id: String) {
    fun JSONException(): String = id
}
