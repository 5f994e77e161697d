package com.netflix.games.a

import com.netflix.cl.Logger
import com.netflix.games.achievements.uiInfra.api.models.JSONException as Preferences
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The players client over the players service (PlayerServiceImpl): the current player is the user agent's
 * current profile (player id, handle and gamer access token, empty until a profile selection
 * brings one); identities are fetched on an IO coroutine, and a request that throws answers
 * ERROR_NETWORK with the exception's message.
 */
class valueOf private constructor(
    private val userAgent: UserAgent,
    private val playersService: TimeoutError
) : AuthFailureError {

    override fun ParseError(): ParseError? {
        val profile = userAgent.getCurrentProfile() ?: return null
        val playerId = userAgent.getCurrentPlayerId() ?: return null
        return JSONException(playerId, profile.fullHandle, Preferences, profile.gamerAccessToken.orEmpty())
    }

    override fun NoConnectionError(ids: List<String>, callback: (NoConnectionError) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = when (val answer = playersService.ParseError(ids.map(::ServerError).toSet())) {
                is com.netflix.games.NetworkError.AuthFailureError -> answer.value
                is com.netflix.games.NetworkError.ParseError -> when (val error = answer.error) {
                    is TimeoutError.AuthFailureError.JSONException ->
                        NoConnectionError.AuthFailureError(NoConnectionError.ParseError.ERROR_NETWORK, error.e.message)
                }
            }
            callback(result)
        }
    }

    companion object AuthFailureError {
        /**
         * Builds the client for the user agent; player-identity CL events go to the CL Logger under the
         * game-session agent's session id. The localisation helper is not used by it.
         */
        @JvmStatic
        fun `ParseError$db20a7b`(
            userAgent: UserAgent,
            gameSession: com.netflix.nfgsdk.internal.g.NetworkError,
            l10n: Any?,
            logger: com.netflix.games.c.NoConnectionError
        ): com.netflix.games.a.AuthFailureError =
            valueOf(userAgent, PlayerServiceImpl(userAgent, gameSession, { event -> Logger.logEvent(event) }, logger))
    }
}
