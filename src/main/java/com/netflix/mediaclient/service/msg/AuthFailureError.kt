/*
 * Revokes a push device token. revokePushToken builds a logEvent mutation from the token and hands
 * it to graphQLRepository on a background coroutine. onRevokeResponse judges the returned data,
 * and onRevokeFailure handles any exception by logging it and sending an ErrorOccurred event.
 * Every path ends in a call on responseCallback, made from the IO-dispatched coroutine rather than
 * the caller's thread.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.a.ParseError
import com.netflix.nfgsdk.internal.graphql.data.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthFailureError(
    private val pushDeviceToken: String,
    private val graphQLRepository: ParseError,
    private val responseCallback: JSONException
) {
    /**
     * The callback contract has two outcomes: AuthFailureError receives a failure Status, and
     * NetworkError signals a successful revoke.
     */
    interface JSONException {
        fun AuthFailureError(status: Status)
        fun NetworkError()
    }

    /**
     * Calls mutation `logEvent` for token revoke using [CoroutineScope]
     * At the end of the execution onRevokeResponse will be called
     */
    @JvmName("NetworkError")
    fun revokePushToken() {
        // A new scope is created on each call and the launched job is not kept, so the method
        // returns before any callback fires and the request cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = logEvent(pushDeviceToken)

                Log.NetworkError(
                    "nf_push_revoke",
                    "Mutation: ${mutation.document()}"
                )
                val response = graphQLRepository.JSONException(mutation)
                onRevokeResponse(revokeResponse = response.data)
            } catch (corEx: Exception) {
                // Only ApolloNetworkException counts as a network error. Any other exception from
                // the try block, including one raised inside onRevokeResponse, maps to
                // PUSH_FAILED_TO_REVOKE_TOKEN.
                val statusCode = if (corEx is ApolloNetworkException) {
                    StatusCode.NETWORK_ERROR
                } else {
                    StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN
                }
                onRevokeFailure(status = NetflixStatus(statusCode))
            }
        }
    }

    /**
     * Checks `revokeResponse` result.
     *  If it is success `NetworkError` invoked on [responseCallback]
     *  otherwise `AuthFailureError` invoked on [responseCallback]
     *
     *  @param revokeResponse response of the revoke mutation call
     */
    private fun onRevokeResponse(revokeResponse: logEvent.NetworkError?) {
        // Null response data, a null intermediate value or a null list all collapse to null
        // through the safe calls, and each is reported as a failure.
        val infoList = revokeResponse?.NoConnectionError()?.NoConnectionError()
        if (infoList == null) {
            Log.NoConnectionError(
                "nf_push_revoke",
                "revokeResponse missing infos"
            )
            val errorReporter = com.netflix.mediaclient.android.app.NoConnectionError.getErrorReporter
            responseCallback.AuthFailureError(
                status = errorReporter
            )
            return
        }

        // Only the first entry is checked, and its result must be exactly true. An empty list, a
        // null entry, or a null or false result takes the failure branch. For example, [true,
        // false] succeeds while [null, true] fails.
        if (infoList.isNotEmpty() && infoList[0]?.NoConnectionError() == true) {
            // Success response received
            responseCallback.NetworkError()
        } else {
            Log.NoConnectionError(
                "nf_push_revoke",
                "response infoList is not successful"
            )
            val errorReporter = com.netflix.mediaclient.android.app.NoConnectionError.getErrorReporter
            responseCallback.AuthFailureError(status = errorReporter)
        }
    }

    /**
     * Called when the coroutine fails
     * @param status for the error log
     */
    private fun onRevokeFailure(status: Status) {
        Log.NoConnectionError(
            "nf_push_revoke",
            "revokePushConsent: onFailure $status"
        )
        // Exceptions are also sent to Logger as a notification-type ErrorOccurred event. The event
        // carries two values derived from status.ParseError() and is tagged with the current
        // gamePlaySessionId.
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.notification,
                ErrorDetails(
                    status.ParseError().AuthFailureError().toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        responseCallback.AuthFailureError(status)
    }
}
