/*
 * Sends the mutation that sets the current profile's public handle and turns the answer into a
 * Result: a HandleStatus plus, for a refused handle, the server's alert. On success it also writes
 * the returned full handle onto the current profile, so the local profile changes only when the
 * server accepted the handle.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import kotlin.coroutines.cancellation.CancellationException

/** Sets the current profile's public handle (upiSetHandle mutation). */
class SetHandleRequest(private val userAgent: UserAgent, private val handle: String) {

    class Result(private val status: HandleStatus, private val alert: AlertFields?) {
        fun NoConnectionError(): HandleStatus = status

        /** The server's alert when the handle was refused. */
        fun NetworkError(): AlertFields? = alert
    }

    suspend fun AuthFailureError(): Result {
        return try {
            val result = userAgent.JSONException().JSONException(UpiSetHandleMutation(handle)).data?.upiSetHandle
            when {
                // Success is the only branch with a side effect. The current profile, if there is
                // one, gets the returned full handle, which may itself be null.
                result?.onUPISetHandleSuccess != null -> {
                    userAgent.getCurrentProfile()?.setFullHandle(result.onUPISetHandleSuccess.handle?.fullHandle)
                    Result(HandleStatus.Ok, null)
                }
                result?.onUPIHandleUnavailableError != null ->
                    Result(HandleStatus.Unavailable, result.onUPIHandleUnavailableError.alert?.alertFields)
                result?.onUPIHandleValidationError != null ->
                    Result(HandleStatus.ValidationError, result.onUPIHandleValidationError.alert?.alertFields)
                // Each refusal type carries its own alert. A response that matches none of them,
                // or that has no data, is reported as Error.
                result?.onUPIHandleModerationError != null ->
                    Result(HandleStatus.ModerationError, result.onUPIHandleModerationError.alert?.alertFields)
                else -> Result(HandleStatus.Error, null)
            }
        } catch (e: CancellationException) {
            // Cancellation passes through. Any other exception is logged below and becomes Error.
            throw e
        } catch (e: Exception) {
            Log.NoConnectionError(TAG, "upiSetHandle failed: ${e.localizedMessage}")
            Result(HandleStatus.Error, null)
        }
    }

    companion object {
        private const val TAG = "nf_setHandle"
    }
}
