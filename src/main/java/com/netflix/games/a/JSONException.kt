/*
 * Holds one player's id, optional handle, preferences and access token as a ParseError; as a data
 * class, its equals, hashCode and copy use all four values.
 */
package com.netflix.games.a

import com.netflix.games.achievements.uiInfra.api.models.JSONException as Preferences

/**
 * The concrete implementation of the [ParseError] interface.
 */
data class JSONException(
    override val id: String,
    override val handle: String?,
    private val preferences: Preferences,
    private val gamerAccessToken: String
) : ParseError {
    override fun toString(): String =
        "CurrentPlayerImpl(id=$id, handle=$handle, preferences=$preferences, gamerAccessToken=$gamerAccessToken)"
}
