/*
 * Sends an SSO token to a GraphQL mutation on a background IO coroutine and turns the reply into a
 * user model or a failure status for the NetworkError callback. ParseError() builds the mutation
 * from the token, a fixed avatar size and the optional alternate token. It sends the mutation with
 * automatic persisted queries and passes the error-checked data to handleResponse. handleResponse
 * branches on the result's typename: the success type builds a model for NoConnectionError, the
 * error type maps its cause to a status through the companion's NoConnectionError, and anything
 * else is a generic failure. Every failure goes through reportFailure, which logs an SSO sign-in
 * failure event before calling JSONException.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.a.ParseError
import com.netflix.nfgsdk.internal.graphql.data.d.CLContext
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.d.Esn
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Consumes the SSO token. */
class NoConnectionError(
    private val ssoToken: String,
    private val alternateToken: String?,
    private val graphQLRepository: ParseError,
    private val responseCallback: NetworkError
) {

    /**
     * Both methods are called from the IO coroutine. JSONException receives every failure status.
     */
    interface NetworkError {
        fun NoConnectionError(result: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError)
        fun JSONException(status: Status)
    }

    /**
     * Matches the login-config failure path but tags the event with AuthType.sso. ErrorDetails
     * gets the status code's value as a string and its name; the other fields are null.
     */
    private fun reportFailure(status: Status) {
        Log.NoConnectionError(TAG, "NgpSSOLoginRequest: onFailure $status")
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.ParseError().AuthFailureError().toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                AuthType.sso
            )
        )

        responseCallback.JSONException(status)
    }

    fun ParseError() {
        // A fresh scope that nothing keeps; every call sends the mutation again with the same
        // token.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = logPriorityEvent(ssoToken, GameTextLocale.AVATAR_SIZE_320, alternateToken)
                Log.NetworkError(TAG, "mutation ${mutation.document()}")
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
                // those cases reach the catch below.
                val response = graphQLRepository.JSONException(mutation, enableAutoPersistedQueries = true)
                handleResponse(response.dataAssertNoErrors)
            } catch (e: Exception) {
                Log.JSONException(TAG, e.localizedMessage ?: "", e)
                // Only ApolloNetworkException maps to NETWORK_ERROR. GraphQL errors, and
                // exceptions from handleResponse or the callbacks, become setImp.
                val status = if (e is ApolloNetworkException) {
                    NetflixStatus(StatusCode.NETWORK_ERROR)
                } else {
                    com.netflix.mediaclient.android.app.NoConnectionError.setImp
                }
                reportFailure(status)
            }
        }
    }

    private fun handleResponse(payload: logPriorityEvent.ParseError) {
        // A null typename matches neither named branch and falls through to else.
        val typename = payload.JSONException()?.NoConnectionError()
        when (typename) {
            Esn.JSONException.JSONException().name -> {
                // If the success-typed result carries no data, the let block is skipped and no
                // callback is made at all.
                payload.JSONException()?.ParseError()?.let { data ->
                    val userActionModel = com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.ParseError(
                        data.NoConnectionError().ParseError()
                    )
                    responseCallback.NoConnectionError(userActionModel)
                }
            }
            CLContext.JSONException.AuthFailureError().name -> {
                // Likewise, an error-typed result without data makes no callback.
                payload.JSONException()?.NetworkError()?.let { data ->
                    val status = Companion.NoConnectionError(cause = data.AuthFailureError(), error = data.ParseError())
                    Log.NoConnectionError(TAG, "got error. cause=${data.AuthFailureError().NetworkError} status=$status")
                    reportFailure(status)
                }
            }
            else -> {
                Log.NoConnectionError(TAG, "Unknown return type ${payload.JSONException()?.NoConnectionError()}")
                reportFailure(com.netflix.mediaclient.android.app.NoConnectionError.setImp)
            }
        }
    }

    companion object {
        private const val TAG = "nf_sso_ConsumeSSO"

        /**
         * Maps the cause to a status code. For example, TOKEN_INVALID gives
         * CONSUME_SSO_TOKEN_INVALID, and unlisted causes give USER_SIGNIN_FAILURE_DEFAULT. When
         * the error is non-null and its ParseError() value is present, that message is set on the
         * status with AuthFailureError(true). Otherwise the status holds only the code.
         */
        fun NoConnectionError(cause: DeepLinkInput, error: logPriorityEvent.NoConnectionError?): NetflixStatus {
            val statusCode = when (cause) {
                DeepLinkInput.INELIGIBLE -> StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE
                DeepLinkInput.TOKEN_INVALID -> StatusCode.CONSUME_SSO_TOKEN_INVALID
                DeepLinkInput.APP_UPDATE_REQUIRED -> StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
                else -> StatusCode.USER_SIGNIN_FAILURE_DEFAULT
            }
            val status = NetflixStatus(statusCode)
            error?.ParseError()?.let { message ->
                status.NetworkError(message)
                status.AuthFailureError(true)
            }
            return status
        }
    }
}
