/*
 * Looks up player identities for a set of ids and turns the platform response into a
 * NoConnectionError. Each call gets a request id from the game session agent before anything is
 * logged, so the request log and the result log share that id. An exception from the request
 * itself is returned as a failure value wrapped in games.NetworkError.ParseError, while a mapped
 * result is logged and wrapped in games.NetworkError.AuthFailureError.
 */
package com.netflix.games.a

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent

@Suppress("RedundantVisibilityModifier")
internal class PlayerServiceImpl
private constructor(
    private val userAgent: UserAgent,
    private val gameSessionAgent: com.netflix.nfgsdk.internal.g.NetworkError,
    clLogger: com.netflix.nfgsdk.internal.playeridentity.NetworkError,
    override val logger: com.netflix.games.c.NoConnectionError,
    override val tag: String
) : TimeoutError, com.netflix.games.c.JSONException {
    // Public entry point, which fixes tag to "PlayerServiceImpl"; the private constructor
    // otherwise takes tag as a parameter.
    constructor(
        userAgent: UserAgent,
        gameSessionAgent: com.netflix.nfgsdk.internal.g.NetworkError,
        clLogger: com.netflix.nfgsdk.internal.playeridentity.NetworkError,
        logger: com.netflix.games.c.NoConnectionError
    ) : this(
        userAgent,
        gameSessionAgent,
        clLogger,
        logger,
        tag = "PlayerServiceImpl"
    )

    // Built once from clLogger and used twice per lookup: once for the outgoing ids and once for
    // the mapped result.
    private val playerIdentityLogger = com.netflix.nfgsdk.internal.playeridentity.ParseError(clLogger)

    override suspend fun ParseError(
        ids: Set<ServerError>,
    ): com.netflix.games.NetworkError<out NoConnectionError, out TimeoutError.AuthFailureError> {
        // Mapping a Set gives a List, so distinct ids that yield the same string both appear in
        // the request.
        val apiRequestId = ids.map { it.JSONException() }
        val requestId = gameSessionAgent.send()
        playerIdentityLogger.NoConnectionError(apiRequestId, requestId)
        // Only the request itself is guarded; mapping failures propagate to the caller.
        val result = try {
            com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest(userAgent, apiRequestId).AuthFailureError()
        } catch (e: Exception) {
            log("Failed ${e.localizedMessage}")
            // The return leaves the function here, so mapResult and the result log run only when
            // the request did not throw.
            return TimeoutError.AuthFailureError.JSONException(e)
                .let { com.netflix.games.NetworkError.ParseError(it) }
        }
        return mapResult(result)
            .also { playerIdentityLogger.NoConnectionError(it, requestId) }
            .let { com.netflix.games.NetworkError.AuthFailureError(it) }
    }

    private fun mapResult(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult): NoConnectionError =
        when (result.status) {
            // A successful request must carry identities, or requireNotNull throws; each key keeps
            // its entry, and each player's status is decided separately.
            RequestStatus.OK ->
                requireNotNull(result.identities)
                    .mapValues { (_, result) ->
                        when (result.status) {
                            // A found player must carry playerIdentity; its playerId and handle go
                            // through values and are wrapped by Request::NetworkError.
                            PlayerIdentityStatus.OK ->
                                requireNotNull(result.playerIdentity)
                                    .run {
                                        values(
                                            playerId,
                                            handle,
                                        )
                                    }
                                    .let(Request::NetworkError)
                            // A missing or unavailable player becomes a per-key
                            // Request.JSONException rather than failing the whole lookup; for ids
                            // a (OK) and b (NOT_FOUND), the result is a
                            // NoConnectionError.NetworkError whose map holds the identity under a
                            // and NOT_FOUND under b.
                            PlayerIdentityStatus.NOT_FOUND -> Request.AuthFailureError.NOT_FOUND.let(Request::JSONException)
                            PlayerIdentityStatus.UNAVAILABLE -> Request.AuthFailureError.UNAVAILABLE.let(Request::JSONException)
                        }
                    }
                    .let(NoConnectionError::NetworkError)
            // Each request-level error becomes an AuthFailureError with the status of the same
            // name, the platform's description as its message, and no players.
            RequestStatus.ERROR_UNKNOWN -> NoConnectionError.ParseError.ERROR_UNKNOWN.let { status ->
                NoConnectionError.AuthFailureError(
                    status = status,
                    errorMessage = result.description
                )
            }
            RequestStatus.ERROR_LIMIT_EXCEEDED -> NoConnectionError.ParseError.ERROR_LIMIT_EXCEEDED.let { status ->
                NoConnectionError.AuthFailureError(
                    status = status,
                    errorMessage = result.description
                )
            }
            RequestStatus.ERROR_NETWORK -> NoConnectionError.ParseError.ERROR_NETWORK.let { status ->
                NoConnectionError.AuthFailureError(
                    status = status,
                    errorMessage = result.description
                )
            }
            RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED -> NoConnectionError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED.let { status ->
                NoConnectionError.AuthFailureError(
                    status = status,
                    errorMessage = result.description
                )
            }
        }
}
