package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.JSONException
import kotlin.coroutines.cancellation.CancellationException

/** Sets the current profile's public handle (upiSetHandle mutation). */
class SetHandleRequest(private val userAgent: UserAgent, private val handle: String) {

    class Result(private val status: JSONException, private val alert: AlertFields?) {
        fun NoConnectionError(): JSONException = status

        /** The server's alert when the handle was refused. */
        fun NetworkError(): AlertFields? = alert
    }

    suspend fun AuthFailureError(): Result {
        return try {
            val result = userAgent.JSONException().JSONException(UpiSetHandleMutation(handle)).data?.upiSetHandle
            when {
                result?.onUPISetHandleSuccess != null -> {
                    userAgent.getCurrentProfile()?.setFullHandle(result.onUPISetHandleSuccess.handle?.fullHandle)
                    Result(JSONException.Ok, null)
                }
                result?.onUPIHandleUnavailableError != null ->
                    Result(JSONException.Unavailable, result.onUPIHandleUnavailableError.alert?.alertFields)
                result?.onUPIHandleValidationError != null ->
                    Result(JSONException.ValidationError, result.onUPIHandleValidationError.alert?.alertFields)
                result?.onUPIHandleModerationError != null ->
                    Result(JSONException.ModerationError, result.onUPIHandleModerationError.alert?.alertFields)
                else -> Result(JSONException.Error, null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.NoConnectionError(TAG, "upiSetHandle failed: ${e.localizedMessage}")
            Result(JSONException.Error, null)
        }
    }

    companion object {
        private const val TAG = "nf_setHandle"
    }
}
