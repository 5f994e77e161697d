/*
 * Holds the same player values as JSONException in this package plus a gamerProfileId; as a data
 * class, its equals, hashCode and copy use all five values.
 */
package com.netflix.games.a

import com.netflix.games.achievements.uiInfra.api.models.JSONException as Preferences

/**
 * The concrete implementation of the [ParseError] interface.
 */
data class NetworkError(
    override val id: String,
    override val handle: String?,
    private val preferences: Preferences,
    private val gamerAccessToken: String,
    private val gamerProfileId: String
) : ParseError {
    override fun toString(): String =
        "LegacyCurrentPlayerImpl(id=$id, handle=$handle, preferences=$preferences, " +
            "gamerAccessToken=$gamerAccessToken, gamerProfileId=$gamerProfileId)"
}
