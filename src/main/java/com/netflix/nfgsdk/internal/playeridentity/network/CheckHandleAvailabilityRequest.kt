/*
 * Asks the server whether a handle can be taken and turns the answer into a Result: a HandleStatus
 * plus, for a taken handle, the server's alert. AuthFailureError is the only call, and
 * cancellation is the only exception it passes on; any other exception comes back as Error.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import kotlin.coroutines.cancellation.CancellationException

/** Asks the server whether a public handle is free (upiHandleAvailability query). */
class CheckHandleAvailabilityRequest(private val userAgent: UserAgent, private val handle: String) {

    class Result(private val status: HandleStatus, private val alert: AlertFields?) {
        fun NoConnectionError(): HandleStatus = status

        /** The server's alert for an unavailable handle. */
        fun NetworkError(): AlertFields? = alert
    }

    suspend fun AuthFailureError(): Result {
        return try {
            val availability = userAgent.JSONException().AuthFailureError(cancelSession(handle)).data?.upiHandleAvailability
            // The available branch is checked first, so it wins if both branches are set. A
            // response with neither branch, or with no data, falls through to Error.
            when {
                availability?.onUPIHandleAvailable != null -> Result(HandleStatus.Ok, null)
                availability?.onUPIHandleUnavailableError != null ->
                    Result(HandleStatus.Unavailable, availability.onUPIHandleUnavailableError.alert?.alertFields)
                else -> Result(HandleStatus.Error, null)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine still reaches the caller, instead of the
            // catch below turning it into Error.
            throw e
        } catch (e: Exception) {
            Log.NoConnectionError(TAG, "upiHandleAvailability failed: ${e.localizedMessage}")
            Result(HandleStatus.Error, null)
        }
    }

    companion object {
        private const val TAG = "nf_handleAvailability"
    }
}
