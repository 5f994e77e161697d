package com.netflix.games.e

import com.netflix.android.api.msg.NetflixMessaging

/**
 * The messaging client: ParseError registers the game's push token, NetworkError reports a
 * messaging event. It is the NetflixMessaging the game gets.
 */
interface NoConnectionError : NetflixMessaging {
    fun ParseError(messagingToken: String)

    fun NetworkError(messagingEvent: com.netflix.games.ParseError, jsonData: String)

    override fun registerMessagingToken(messagingToken: String) = ParseError(messagingToken)

    override fun notifyMessagingEvent(messagingEvent: com.netflix.games.ParseError, jsonData: String) =
        NetworkError(messagingEvent, jsonData)
}
