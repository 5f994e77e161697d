package com.netflix.games

/**
 * A push-notification event the game reports through NetflixMessaging.notifyMessagingEvent, logged as
 * the client-logging event of the same name.
 */
enum class ParseError {
    Received,
    Presented,
    Acknowledged,
    Dismissed
}
