package com.netflix.games

/**
 * A push-notification event the game reports through NetflixMessaging.notifyMessagingEvent, logged as
 * the client-logging event of the same name.
 */
enum class ParseError {
    Received,
    Presented,
    Acknowledged,
    Dismissed;

    /** The static forms Java and Kotlin callers use for the functions in games/ParseError.kt. */
    companion object {
        @JvmStatic fun NoConnectionError(context: android.content.Context) = getInstance(context)
        @JvmStatic fun AuthFailureError(context: android.content.Context) = edgeStack(context)
        @JvmStatic fun ParseError(error: com.netflix.msl.client.a.valueOf) = buildMslError(error)
    }
}
