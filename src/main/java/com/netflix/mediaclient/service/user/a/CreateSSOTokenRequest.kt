/*
 * Runs a GraphQL query from reinitForVppa on a background coroutine and hands a token string or a
 * failure status to a ParseError callback. Success goes straight to the String overload. Any
 * exception becomes a status, is logged as a SignedInFailedWithErrors event with AuthType.sso, and
 * is then passed to the Status overload. Both callbacks run on an IO dispatcher thread.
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
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateSSOTokenRequest(
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError,
    private val responseCallback: ParseError,
) {

    fun AuthFailureError() {
        // Each call builds a fresh scope, so repeated calls run concurrently and nothing here
        // keeps a handle to cancel them.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = reinitForVppa()
                Log.JSONException(TAG, "Query ${query.document()}")

                val response = graphQLRepository.JSONException(query)

                // dataAssertNoErrors throws when the response carries GraphQL errors or has no
                // data, so those cases reach the catch block with a null status instead of the
                // success callback.
                val createSSOToken = response.dataAssertNoErrors
                responseCallback.NoConnectionError(createSSOToken.JSONException())
            } catch (e: java.lang.Exception) {
                Log.JSONException(TAG, e.localizedMessage ?: "", e)
                // Only network failures get a concrete status; any other exception, such as the
                // assertion above, yields null and takes the default in reportStatus.
                val status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> null
                }
                reportStatus(status)
            }
        }
    }

    // A missing status is reported with the platform's default failure status.
    private fun reportStatus(status: Status?) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    (status ?: NoConnectionError.`NetflixAppPlatform$NetflixAppPlatformImpl`)
                        .ParseError()
                        .AuthFailureError()
                        .toString(),
                    (status ?: NoConnectionError.`NetflixAppPlatform$NetflixAppPlatformImpl`).ParseError().name,
                    null,
                    null,
                    null,
                ),
                AuthType.sso,
            ),
        )

        // The callback receives the same status the event recorded, never null.
        responseCallback.NoConnectionError(status ?: NoConnectionError.`NetflixAppPlatform$NetflixAppPlatformImpl`)
    }

    interface ParseError {
        fun NoConnectionError(createSSOToken: String)
        fun NoConnectionError(status: Status?)
    }

    companion object {

        private const val TAG = "nf_sso_CreateSSOTokenRequest"
    }
}
