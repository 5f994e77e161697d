/*
 * Runs a GraphQL logout query on an IO coroutine through the injected repository and turns the
 * outcome into a Status for the optional LogoutCallback. fetchLogout sends any response to
 * handleLogoutResult, which matches the result's ParseError() name against two known names. Any
 * thrown exception is mapped to a status code and sent through reportStatus. Every failure path
 * logs an identity ErrorOccurred event before the callback; the success path only calls back.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.d.Platform
import com.netflix.nfgsdk.internal.graphql.data.d.debug
import com.netflix.nfgsdk.internal.graphql.data.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutRequest(
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError,
    private val logoutCallback: LogoutCallback?
) {
    /**
     * Built once per instance and reused by every fetchLogout call.
     */
    private val logoutQuery = start()

    interface LogoutCallback {
        fun onLogoutRequestDone(logoutResBody: String?, statusCode: Status)
    }

    init {
        Log.AuthFailureError(TAG, "Query: %s ", logoutQuery.document())
    }

    fun fetchLogout() {
        // A new scope is made per call and not kept, so the job cannot be cancelled from here, and
        // the callback runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = graphQLRepository.JSONException(
                    logoutQuery
                ).dataAssertNoErrors
                handleLogoutResult(response.JSONException())
            } catch (e: Exception) {
                // Because handleLogoutResult runs inside the try, an exception thrown by the
                // callback also lands here and triggers a second, failing callback.
                var statusCode: StatusCode = StatusCode.MSL_LOGOUT_FAILED
                Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                reportStatus(NetflixStatus(statusCode))
            }
        }
    }

    /** fetchLogout under the name the user agent calls it by. */
    fun AuthFailureError() = fetchLogout()

    private fun handleLogoutResult(result: start.AuthFailureError?) {
        // A null result makes both comparisons false, so it falls to the last branch.
        if (result?.ParseError() == debug.ParseError.NoConnectionError().name) {
            val logoutData = result.JSONException()
            val message = logoutData?.NetworkError()
            Log.NetworkError(
                TAG,
                "Logout successful with message: $message"
            )
            logoutCallback?.onLogoutRequestDone(message, NoConnectionError.ParseError)
        } else if (result?.ParseError() == Platform.PlatformImpl.AuthFailureError.NetworkError().name) {
            val loginData = result.NoConnectionError()
            val message = loginData?.JSONException()
            Log.JSONException(TAG, "Logout failed: %s", message)

            //show error
            logErrorEvent(NoConnectionError.handleExclusiveSession)
            // Unlike reportStatus, this passes the extracted message rather than null.
            logoutCallback?.onLogoutRequestDone(message, NoConnectionError.handleExclusiveSession)
        } else {
            Log.NoConnectionError(
                TAG,
                "Login failed: unknown return type: ${result?.ParseError()}"
            )
            reportStatus(NoConnectionError.handleExclusiveSession)
        }
    }

    /**
     * Logs the error event first, then calls back with a null body; also callable from outside
     * this class.
     */
    fun reportStatus(statusCode: Status) {
        logErrorEvent(statusCode)
        logoutCallback?.onLogoutRequestDone(null, statusCode)
    }

    // Sends an identity error event for the given status
    private fun logErrorEvent(statusCode: Status) {
        // The details carry the status code's AuthFailureError() value and its name, tied to the
        // current gamePlaySessionId.
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                ErrorDetails("${statusCode.ParseError().AuthFailureError()}", statusCode.ParseError().name, null, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    companion object {
        private const val TAG = "nf_service_user_logoutrequest"
    }
}
