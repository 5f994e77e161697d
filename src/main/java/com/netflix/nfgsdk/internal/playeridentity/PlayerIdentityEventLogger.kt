/*
 * Turns player-identity lookups and their results into discrete game events and hands each one to
 * the injected `logger` through its `JSONException` method. `sendCurrentPlayer` wraps an optional
 * player together with session and request ids. The request sender copies the id list into an
 * array. The response sender converts each per-player entry and the overall outcome into the event
 * model's enums. The two `NoConnectionError` overloads only forward to the request and response
 * senders, chosen by argument type. The only state is the logger, so calls may come in any order.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.game.GetCurrentPlayerIdentity
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus

internal class PlayerIdentityEventLogger(private val logger: NetworkError) {

    /**
     * A null player still sends an event, with a null `PlayerIdentity` in place of the player, so
     * every call logs exactly once.
     */
    fun sendCurrentPlayer(player: com.netflix.games.a.ParseError?, sessionId: String?, requestId: String?) {
        logger.JSONException(
                GetCurrentPlayerIdentity(
                        player?.let {
                            PlayerIdentity(it.NetworkError())
                        },
                        sessionId,
                        requestId
                )
        )
    }

    /**
     * Overload resolution picks this variant for a `List` argument and the next one for a result
     * object; each only delegates.
     */
    fun NoConnectionError(playerIds: List<String>, sessionId: String?) = sendPlayerIdentitiesRequest(playerIds, sessionId)

    fun NoConnectionError(getPlayersResult: com.netflix.games.a.NoConnectionError, sessionId: String?) =
        sendPlayerIdentitiesResponse(getPlayersResult, sessionId)

    fun sendPlayerIdentitiesRequest(playerIds: List<String>, sessionId: String?) {
        logger.JSONException(
                GetPlayerIdentitiesRequest(
                        playerIds.toTypedArray(),
                        sessionId
                )
        )
    }

    fun sendPlayerIdentitiesResponse(getPlayersResult: com.netflix.games.a.NoConnectionError, sessionId: String?) {
        // Only the map's values are logged and the keys are dropped. If `JSONException()` returns
        // null, the result is an empty array, so the response event is still sent.
        val playerResults = getPlayersResult.JSONException()?.values?.map { request ->
            PlayerIdentityResult(
                    request.JSONException()?.let {
                        PlayerIdentity(it.NetworkError())
                    },
                    when (request.AuthFailureError()) {
                        com.netflix.games.a.Request.AuthFailureError.OK -> PlayerStatus.ok
                        com.netflix.games.a.Request.AuthFailureError.NOT_FOUND -> PlayerStatus.notFound
                        com.netflix.games.a.Request.AuthFailureError.UNAVAILABLE -> PlayerStatus.unavailable
                    }
            )
        }?.toTypedArray() ?: arrayOf()
        logger.JSONException(
                GetPlayerIdentitiesResponse(
                        when (getPlayersResult.NoConnectionError()) {
                            com.netflix.games.a.NoConnectionError.ParseError.OK -> PlayerIdentityServiceStatus.ok
                            com.netflix.games.a.NoConnectionError.ParseError.ERROR_UNKNOWN -> PlayerIdentityServiceStatus.errorUnknown
                            com.netflix.games.a.NoConnectionError.ParseError.ERROR_LIMIT_EXCEEDED -> PlayerIdentityServiceStatus.errorLimitExceeded
                            com.netflix.games.a.NoConnectionError.ParseError.ERROR_NETWORK -> PlayerIdentityServiceStatus.errorNetwork
                            com.netflix.games.a.NoConnectionError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
                        },
                        playerResults,
                        sessionId
                )
        )
    }


}
