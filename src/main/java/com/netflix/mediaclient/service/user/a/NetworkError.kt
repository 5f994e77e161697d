/*
 * Fetches a login configuration with a GraphQL query on a background IO coroutine and reports the
 * outcome through the nested ParseError callback. ParseError() sends the query and passes the
 * response data to onLoginConfigResponse. That method checks three things in order: the data, the
 * value its log calls acquisitionLoginConfiguration, and the countries. Only when all three are
 * present does it hand the data to NoConnectionError. An exception during the request becomes a
 * status, is logged as a failed password sign-in, and goes to JSONException. Callbacks run on an
 * IO thread.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.a.ParseError as GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkError(
    context: Context,
    private val graphQLRepository: GraphQLRepository,
    private val responseCallback: ParseError
) {

    /**
     * Returns the same repository instance given to the constructor.
     */
    fun AuthFailureError(): GraphQLRepository = graphQLRepository

    fun ParseError() {
        // Each call opens a new scope that nothing keeps, so the calls are not cancelled or
        // merged: two calls send two queries and give two callbacks.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = NgpLoginConfigurationQuery()
                Log.NetworkError(TAG, "Query: ${query.document()}")

                // An exception thrown here, in onLoginConfigResponse, or in the success callback
                // lands in the catch below. So a throwing NoConnectionError callback is followed
                // by a JSONException callback.
                val response = graphQLRepository.AuthFailureError(query)
                onLoginConfigResponse(
                    response.data
                )
            } catch (e: Exception) {
                Log.NoConnectionError(TAG, "Exception ${e.localizedMessage}")
                val statusCode = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                // A transport failure (ApolloNetworkException) becomes NETWORK_ERROR. Any other
                // exception keeps NGP_LOGIN_CONFIG_BAD_RESPONSE.
                val finalStatusCode = if (e is ApolloNetworkException) {
                    StatusCode.NETWORK_ERROR
                } else {
                    statusCode
                }
                val status = NetflixStatus(finalStatusCode)
                reportFailure(status)
            }
        }
    }

    private fun onLoginConfigResponse(
        data: NgpLoginConfigurationQuery.Data?
    ) {
        // The missing-data paths pass the shared getPlatform status straight to the callback and
        // skip reportFailure, so no sign-in failure event is logged for them.
        if (data == null) {
            Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse is missing data")
            responseCallback.JSONException(com.netflix.mediaclient.android.app.NoConnectionError.getPlatform)
            return
        }

        if (data.NetworkError() == null) {
            Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration")
            responseCallback.JSONException(com.netflix.mediaclient.android.app.NoConnectionError.getPlatform)
            return
        }
        Log.AuthFailureError(TAG, "NgpLoginConfigurationResponse acquisitionLoginConfiguration=${data.NetworkError()}")

        val countries = data.JSONException()
        if (countries == null) {
            Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse are missing in countries")
            responseCallback.JSONException(com.netflix.mediaclient.android.app.NoConnectionError.getPlatform)
            return
        }

        // The whole data object is passed, not just the checked fields.
        responseCallback.NoConnectionError(data)
    }

    /**
     * Logs a SignedInFailedWithErrors event with AuthType.password, using the status code's value
     * and name as error details, then forwards the status to the callback.
     */
    private fun reportFailure(status: Status) {
        Log.NoConnectionError(TAG, "NgpSSOLoginRequest: onFailure $status")
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(status.ParseError().AuthFailureError().toString(), status.ParseError().name, null, null, null),
                AuthType.password
            )
        )

        responseCallback.JSONException(status)
    }

    /**
     * Each ParseError() run normally ends in one of these: NoConnectionError with the checked
     * data, or JSONException with a failure status.
     */
    interface ParseError {
        fun NoConnectionError(data: NgpLoginConfigurationQuery.Data)
        fun JSONException(status: Status)
    }

    companion object {
        private const val TAG = "nf_loginConfig"
    }
}
