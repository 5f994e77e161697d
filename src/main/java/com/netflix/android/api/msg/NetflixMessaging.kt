package com.netflix.android.api.msg

/**
 * Messaging API: the game hands over its push token; the SDK stores it and registers it with the
 * server (or revokes it when notifications are off).
 */
interface NetflixMessaging {
    fun registerMessagingToken(messagingToken: String)

    /** Reports a push-notification event with its JSON data. */
    fun notifyMessagingEvent(messagingEvent: com.netflix.games.ParseError, jsonData: String)
}
