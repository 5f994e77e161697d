package com.netflix.games.achievements.uiInfra.api.models

/** Whether the profile has achievements, as the game-features agent last found. */
class NoConnectionError {
    @Volatile
    private var present = false

    fun NetworkError(): Boolean = present

    fun ParseError() {
        present = true
    }

    fun NoConnectionError(value: Boolean) {
        present = value
    }

    // profile changes refresh only a profile set that has achievements
    fun NoConnectionError(): Boolean = present

    // a returning network refreshes at once while none were found yet
    fun JSONException(): Boolean = !present
}
