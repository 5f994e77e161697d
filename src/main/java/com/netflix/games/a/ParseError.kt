package com.netflix.games.a

/** The signed-in player: id and handle; NetworkError() and JSONException() read the same two. */
interface ParseError {
    val id: String
    val handle: String?

    fun NetworkError(): String = id

    fun JSONException(): String? = handle
}
