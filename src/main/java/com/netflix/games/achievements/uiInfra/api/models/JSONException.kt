package com.netflix.games.achievements.uiInfra.api.models

/**
 * The current player's preferences, which the current player (games/a/JSONException.kt) carries.
 * Nothing in the tree sets or reads a preference, so it holds none.
 */
data object JSONException
