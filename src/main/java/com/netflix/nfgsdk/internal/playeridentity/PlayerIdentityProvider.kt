/*
 * Exposes the player client through the public `NetflixPlayerIdentity` interface and converts the
 * client's result types into API types. The class is also a `CoroutineScope`, which it uses only
 * to move callback delivery onto `Dispatchers.Main`. `currentPlayer` queries the client
 * synchronously on every read. `getPlayerIdentities` hands the client a lambda; when that lambda
 * runs, it converts the result with the companion extension and passes it to the caller's
 * callback. No state is kept between calls.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerIdentityProvider private constructor(
        private val playersClient: com.netflix.games.a.AuthFailureError, override val coroutineContext: CoroutineContext) : NetflixPlayerIdentity, CoroutineScope {

    /**
     * Public callers get `Dispatchers.IO` as the scope's context, while the private primary
     * constructor accepts any `CoroutineContext`.
     */
    constructor(playersClient: com.netflix.games.a.AuthFailureError) : this(
        playersClient,
        Dispatchers.IO
    )

    override val currentPlayer: PlayerIdentity?
        get() {
            // Nothing is cached: each read queries the client again and builds a fresh
            // `SimplePlayerIdentity`, or returns null when the client has no player.
            val currentPlayer = playersClient.ParseError()

            return currentPlayer?.let {
                SimplePlayerIdentity(it.NetworkError(), it.JSONException())
            }
        }

    override fun getPlayerIdentities(
        playerIds: List<String>,
        callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback
    ) {
        // The client answers off the main thread; the callback is delivered on the main dispatcher.
        playersClient.NoConnectionError(playerIds) { getPlayerIdentityResult ->
            launch(Dispatchers.Main) {
                // `launch(Dispatchers.Main)` overrides the scope's IO dispatcher for this
                // coroutine only.
                callback.onGetPlayerIdentities(
                    getPlayerIdentityResult.toGetPlayerIdentitiesResult()
                )
            }
        }
    }

    companion object {
        @JvmStatic
        private fun com.netflix.games.a.NoConnectionError.toGetPlayerIdentitiesResult(
        ): NetflixPlayerIdentity.GetPlayerIdentitiesResult =
            NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                playerIdentityResults = JSONException()?.mapValues { entry ->
                    entry.value.run {
                        NetflixPlayerIdentity.PlayerIdentityResult(
                            status = when (AuthFailureError()) {
                                com.netflix.games.a.Request.AuthFailureError.OK -> PlayerIdentityStatus.OK
                                com.netflix.games.a.Request.AuthFailureError.NOT_FOUND -> PlayerIdentityStatus.NOT_FOUND
                                com.netflix.games.a.Request.AuthFailureError.UNAVAILABLE -> PlayerIdentityStatus.UNAVAILABLE
                            },
                            playerIdentity = JSONException()?.let {
                                SimplePlayerIdentity(it.NetworkError(), it.JSONException())
                            }
                        )
                    }
                },
                requestStatus = when(NoConnectionError()) {
                    com.netflix.games.a.NoConnectionError.ParseError.OK -> RequestStatus.OK
                    com.netflix.games.a.NoConnectionError.ParseError.ERROR_NETWORK -> RequestStatus.ERROR_NETWORK
                    com.netflix.games.a.NoConnectionError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED -> RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
                    com.netflix.games.a.NoConnectionError.ParseError.ERROR_LIMIT_EXCEEDED -> RequestStatus.ERROR_LIMIT_EXCEEDED
                    com.netflix.games.a.NoConnectionError.ParseError.ERROR_UNKNOWN -> RequestStatus.ERROR_UNKNOWN
                },
                unknownError = NetworkError()
            )
    }
}
