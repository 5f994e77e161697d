/*
 * Runs a game access check for the user on an IO coroutine and reports the outcome to a callback
 * on the main thread. The constructor builds one Logger from the two tokens and the current game
 * play session ID, and every checkAccess call passes that same Logger to the user agent's query.
 * toNetworkError turns a successful response into a NetworkError, while an ApolloException becomes
 * a NetflixStatus that carries a status code.
 */
package com.netflix.mediaclient.service.user.a.d

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError
import com.netflix.nfgsdk.internal.g.JSONException
import com.netflix.nfgsdk.internal.graphql.a.ParseError
import com.netflix.nfgsdk.internal.graphql.data.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.`Platform$ErrorReporter`
import com.netflix.nfgsdk.internal.graphql.data.d.logEvent
import com.netflix.nfgsdk.internal.graphql.data.d.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.reInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoConnectionError(
    private val userAgent: UserAgent,
    ngpToken: String,
    secondaryToken: String?
) {
    /**
     * Built once at construction, so the session ID read here is reused by every later check on
     * this instance.
     */
    val logger =
        Logger(ngpToken, secondaryToken, NetflixPlatformProvider.getGamePlaySessionId())

    /**
     * Maps the check-access GraphQL response to a NetworkError
     */
    private fun toNetworkError(
        it: Logger.Request?
    ): NetworkError {
        // The response's type string picks one of three branches. A null response gives a null
        // type, which matches neither name and falls through to the last branch.
        val type = it?.NetworkError()
        // Status keeps this value in the first two branches and is replaced only in the fallback
        // branch. The other fields start null, and each branch fills only its own.
        var status: Request = com.netflix.mediaclient.android.app.NoConnectionError.ParseError
        var volleyErrorMessage:String? = null
        var statusCode:String? = null
        var authFailureError: NetworkError.AuthFailureError? = null
        var cloudGamingError: NetworkError.ParseError? = null
        if (type == logEvent.ParseError.NoConnectionError().name) {
            val result = it?.NoConnectionError()?.NoConnectionError()?.AuthFailureError()
            volleyErrorMessage = result
            val errorType =
                it?.NoConnectionError()?.ParseError()?.AuthFailureError()
            // A nested type name decides whether the error carries a status code or an auth
            // failure. Any other name leaves both null and keeps only the message.
            if (errorType == reInit.AuthFailureError.AuthFailureError().name) {
                val errorCode = it?.NoConnectionError()?.ParseError()?.ParseError()
                statusCode = errorCode?.NoConnectionError()
            } else if (errorType == `Platform$ErrorReporter`.AuthFailureError.ParseError().name) {
                val authError = it?.NoConnectionError()?.ParseError()
                authFailureError = NetworkError.AuthFailureError(
                    authError?.JSONException()?.NoConnectionError()?.NoConnectionError(),
                    authError?.JSONException()?.AuthFailureError()?.AuthFailureError())
            }

        } else if (type == logPriorityEvent.NoConnectionError.NoConnectionError().name) {
            val error = it?.ParseError() as Logger.values
            cloudGamingError = NetworkError.ParseError(error.NetworkError().NetworkError(),
                error.AuthFailureError()?.JSONException())
        } else {
            // For an unknown or missing type, no detail fields are set and only this status is
            // returned.
            status = com.netflix.mediaclient.android.app.NoConnectionError.logPriorityEvent
        }
        return NetworkError(
            status,
            volleyErrorMessage,
            statusCode,
            authFailureError,
            cloudGamingError
        )
    }

    /**
     * Checks whether the user has access to the game
     */
    fun checkAccess(gameCheckAccessCallback: JSONException) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = with(ParseError.ParseError_2) {
                    userAgent.JSONException().JSONException(logger)
                }
                // dataAssertNoErrors throws when the response has errors or no data. That throw
                // lands in the catch below, together with network failures.
                val errorData = toNetworkError(result.dataAssertNoErrors.NetworkError)
                // Results and Apollo failures are both delivered on the main dispatcher.
                withContext(Dispatchers.Main) {
                    gameCheckAccessCallback.AuthFailureError(errorData)
                }
            } catch (e: ApolloException) {
                // Network-level failures report NET_GENERAL_NETWORK_ERROR. Any other
                // ApolloException, such as a response with errors, reports INTERNAL_ERROR.
                var statusCode = StatusCode.INTERNAL_ERROR
                Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                withContext(Dispatchers.Main) {
                    gameCheckAccessCallback.AuthFailureError(NetflixStatus(statusCode))
                }

            }
        }

    }

    companion object {
        private const val TAG = "nf_gameAccess"
    }
}
