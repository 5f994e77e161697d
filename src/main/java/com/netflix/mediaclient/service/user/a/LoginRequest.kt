/*
 * Performs a password sign-in over GraphQL and reports either account data or a failure status to
 * an AuthFailureError callback. The operation is built once in init from LoginParams.
 * AuthFailureError() runs it on an IO coroutine. Response errors are only logged by
 * handleResponse. The data is then always interpreted by handleData, which branches on the
 * returned node's type name. Every failure path funnels into NoConnectionError(Status), which logs
 * a SignedInFailedWithErrors event and then calls the callback with null data.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.removeContext
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.shouldSample
import com.netflix.nfgsdk.internal.graphql.data.d.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginRequest(private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError,
                  loginParams: LoginParams,
                  private val responseCallback: LoginRequest.AuthFailureError) {

    private val logger: ExtLogger
    init {
        // Nullable login fields are wrapped with Optional.presentIfNotNull, so a null value
        // becomes absent rather than an explicit null. The first two values are passed unwrapped.
        // The last argument falls back to SIZE_320's JSONException() when loginParams.valueOf() is
        // null.
        logger = ExtLogger(removeContext(
            loginParams.JSONException(),
            loginParams.ParseError(),
            Optional.presentIfNotNull(loginParams.AuthFailureError()),
        ), com.netflix.nfgsdk.internal.graphql.data.d.NetworkError(
            Optional.presentIfNotNull(loginParams.NetworkError()),
            Optional.presentIfNotNull(loginParams.values()),
            Optional.presentIfNotNull(loginParams.NoConnectionError()),
        ), GameTextLocale.NoConnectionError.NetworkError(
            loginParams.valueOf()?.JSONException()
                ?: com.netflix.mediaclient.service.user.AuthFailureError.SIZE_320.JSONException(),
        ))
    }

    interface AuthFailureError {
        /**
         * networkData is non-null only on success; on failure it is null and status carries the
         * reason.
         */
        fun NoConnectionError(networkError: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?, status: Status)
    }


    fun AuthFailureError() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = graphQLRepository.JSONException(logger)
                // Errors do not stop processing: after logging, the data is still handed to
                // handleData, so only a missing data node or a failure type name makes the sign-in
                // fail.
                if (response.hasErrors()) {
                    handleResponse(response)
                }

                val data = response.data

                // A null data or a null node both reach the "no data" branch of handleData.
                handleData(data?.ParseError())
            } catch (e: ApolloException) {
                // Any ApolloException defaults to a bad-response status; a network exception, such
                // as a connection failure, is reported as NET_GENERAL_NETWORK_ERROR instead.
                var statusCode = StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
                Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                val status = NetflixStatus(statusCode)
                NoConnectionError(status)
            }
        }
    }

    /**
     * This is the shared failure path: it records the analytics event before invoking the callback
     * with no account data.
     */
    fun NoConnectionError(statusCode: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    statusCode
                        .ParseError()
                        .AuthFailureError()
                        .toString(),
                    statusCode.ParseError().name,
                    null,
                    null,
                    null,
                ),
                AuthType.password,
            ),
        )

        responseCallback.NoConnectionError(null, statusCode)
    }

    /**
     * Only records an ErrorOccurred identity event; it never calls the callback, which is left to
     * handleData. The status starts at addPendingContexts and is refined by the node's type name.
     * The raw GraphQL error list goes into the event details.
     */
    private fun handleResponse(response: ApolloResponse<ExtLogger.JSONException>) {
        if (response.hasErrors()) {
            val data = response.data
            val node = data?.ParseError()

            var status: Status = NoConnectionError.addPendingContexts
            // The type name is compared with the same two names that handleData uses, so the
            // logged status matches the branch taken there.
            when (node?.AuthFailureError()) {
                shouldSample.JSONException.AuthFailureError().name -> status = NoConnectionError.ParseError
                start.NetworkError.JSONException().name -> {
                    node?.ParseError()?.let {
                        status = toStatus(it.NoConnectionError())
                    }
                }
            }

            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    ErrorDetails(
                        status.ParseError().AuthFailureError().toString(),
                        status.ParseError().name,
                        null,
                        response.errors.toString(),
                        null,
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                ),
            )
        }
    }

    /**
     * Dispatches on the node's type name. The success name yields account data. The failure name
     * maps the server's reason through toStatus. Anything else, or a null node, reports
     * addPendingContexts.
     */
    private fun handleData(node: ExtLogger.NetworkError?) {
        if (node == null) {
            Log.NoConnectionError(TAG, "Login failed: no data from server")
            NoConnectionError(NoConnectionError.addPendingContexts)
            return
        }
        when (node.AuthFailureError()) {
            shouldSample.JSONException.AuthFailureError().name -> {
                node.NetworkError()?.let { signInSuccess ->
                    if (com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.NetworkError(signInSuccess.JSONException().AuthFailureError())) {
                        val accountData = com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.ParseError(signInSuccess.JSONException().AuthFailureError())

                        Log.NetworkError(TAG, "onLoginSuccess: accountData: $accountData")
                        // Unlike the failure paths, success logs no analytics event and passes the
                        // NoConnectionError.ParseError status along with the data.
                        responseCallback.NoConnectionError(
                            accountData,
                            NoConnectionError.ParseError,
                        )
                    } else {
                        Log.NoConnectionError(TAG, "Login failed: missing critical fields $node")
                        NoConnectionError(NoConnectionError.`$values`)
                    }
                }
            }
            start.NetworkError.JSONException().name -> {
                node.ParseError()?.let {
                    // The same mapping feeds the log line and the reported status. For example, an
                    // INCORRECT_PASSWORD reason is reported as alertSender.
                    val status = toStatus(it.NoConnectionError())
                    Log.NoConnectionError(
                        TAG,
                        "Login failed: cause: ${
                            node.ParseError()?.NoConnectionError()?.rawValue
                        }, typename: ${node.AuthFailureError()}, returned status: ${status.ParseError().name}",
                    )
                    NoConnectionError(status)
                }
            }
            else -> {
                // An unrecognised type name is treated like missing data, with the
                // addPendingContexts status.
                Log.NoConnectionError(TAG, "Login failed: unknown return type: ${node.AuthFailureError()}")
                NoConnectionError(NoConnectionError.addPendingContexts)
            }
        }
    }

    companion object {
        private const val TAG = "nf_loginRequest"

        // Maps the server's sign-in failure reason to a status.
        private fun toStatus(context: removeExclusiveContext): Status =
            when (context) {
                removeExclusiveContext.INCORRECT_USER_LOGIN_ID -> {
                    NoConnectionError.flushPriorityEvent
                }
                removeExclusiveContext.INCORRECT_PASSWORD -> {
                    NoConnectionError.alertSender
                }
                removeExclusiveContext.INACTIVE_SUBSCRIPTION -> {
                    NoConnectionError.getAllSnapshotsToSend
                }
                removeExclusiveContext.THROTTLING -> {
                    NoConnectionError.endSession
                }
                removeExclusiveContext.INELIGIBLE -> {
                    NoConnectionError.setEventSender
                }
                removeExclusiveContext.APP_UPDATE_REQUIRED -> {
                    NoConnectionError.isDisabled
                }
                removeExclusiveContext.INCORRECT_PHONE_NUMBER -> {
                    NoConnectionError.snapshot
                }
                // UNKNOWN_ERROR shares addPendingContexts with the missing-data and unknown-type
                // paths, while any reason not listed here falls to flush.
                removeExclusiveContext.UNKNOWN_ERROR -> {
                    NoConnectionError.addPendingContexts
                }
                else -> NoConnectionError.flush
            }
    }
}
