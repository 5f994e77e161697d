/*
 * Registers a push device token. registerPushToken builds a shouldSample query from the token and
 * the hosting app version name, runs it through graphQLRepository on a background coroutine, and
 * reports the outcome to responseCallback. onPushResponse judges the returned data, and
 * onRegisterFailure turns any exception into a status. Callbacks arrive on an IO dispatcher
 * thread, not the caller's thread.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.a.ParseError as GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.shouldSample
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoConnectionError(
    private val pushDeviceToken: String,
    private val context: Context,
    private val graphQLRepository: GraphQLRepository,
    private val responseCallback: ParseError
) {
    interface ParseError {
        fun JSONException(status: Status)
        fun NetworkError()
    }

    /**
     * This value is computed from context once, during construction, so every registration made by
     * this object sends the same version name.
     */
    @get:JvmName("AuthFailureError")
    val hostingAppVersionName: String = com.netflix.mediaclient.util.AuthFailureError.ParseError(
        context
    )

    /**
     * Calls query `shouldSample` for token register using [CoroutineScope]
     * At the end of the execution onPushResponse will be called
     */
    @JvmName("NoConnectionError")
    fun registerPushToken() {
        // The call is fire-and-forget: a fresh scope is created per call and no job is kept, so
        // the method returns at once and the request cannot be cancelled here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = shouldSample(
                    pushDeviceToken,
                    hostingAppVersionName
                )

                Log.NetworkError(
                    "nf_push_register",
                    "Query: ${query.document()}"
                )
                val response = graphQLRepository.JSONException(query)
                // dataAssertNoErrors yields a non-null value, which is why onPushResponse takes a
                // non-null parameter. If it throws instead, the catch below reports the failure.
                onPushResponse(registerResponse = response.dataAssertNoErrors)
            } catch (corEx: Exception) {
                // ApolloNetworkException maps to NETWORK_ERROR. Any other exception, including one
                // from onPushResponse or the callback, maps to PUSH_FAILED_TO_REGISTER_TOKEN.
                val statusCode = if (corEx is ApolloNetworkException) {
                    StatusCode.NETWORK_ERROR
                } else {
                    StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN
                }
                onRegisterFailure(status = NetflixStatus(statusCode))
            }
        }
    }

    /**
     * Checks `registerResponse` result.
     *  If it is success `NetworkError` invoked on [responseCallback]
     *  otherwise `JSONException` invoked on [responseCallback]
     *
     *  @param registerResponse response of the register query call
     */
    private fun onPushResponse(registerResponse: shouldSample.AuthFailureError) {
        val infoList = registerResponse.ParseError().ParseError()
        if (infoList == null) {
            Log.NoConnectionError(
                "nf_push_register",
                "pushResponse missing infos"
            )
            val errorReporter = com.netflix.mediaclient.android.app.NoConnectionError.getLoggingSchema
            responseCallback.JSONException(
                status = errorReporter
            )
            return
        }

        // Success needs a non-empty list whose first entry returns exactly true. For example,
        // [true] succeeds, while [] or [false, true] fail with the getLoggingSchema status.
        if (infoList.isNotEmpty() && infoList[0]?.ParseError() == true) {
            // Success response received
            responseCallback.NetworkError()
        } else {
            Log.NoConnectionError(
                "nf_push_register",
                "response infoList is not successful"
            )
            val errorReporter = com.netflix.mediaclient.android.app.NoConnectionError.getLoggingSchema
            responseCallback.JSONException(status = errorReporter)
        }
    }

    /**
     * Called when the coroutine fails
     * @param status for the error log
     */
    private fun onRegisterFailure(status: Status) {
        // This path only logs and forwards the status; unlike the revoke failure path, it sends no
        // ErrorOccurred event.
        Log.NoConnectionError(
            "nf_push_register",
            "registerPushConsent: onFailure $status"
        )
        responseCallback.JSONException(status = status)
    }
}
