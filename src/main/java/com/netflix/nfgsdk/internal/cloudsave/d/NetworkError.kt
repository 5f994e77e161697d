package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.init as SlotIdsQuery
import kotlin.coroutines.cancellation.CancellationException

/**
 * The ids of the current profile's slots on the server (query NgpProgressGetSlotIds). A failed
 * request answers no ids with the failure's status (ERROR_NETWORK when the server can't be reached),
 * so the caller can fall back to the slots on the device.
 */
class GetSlotIdsRequest(private val userAgent: UserAgent) {
    suspend fun ParseError(): values = try {
        val slots = userAgent.JSONException().JSONException(SlotIdsQuery()).dataAssertNoErrors.ngpProgress_slots
        values(slots.mapNotNull { it?.slotClientId }, CloudSaveStatus.OK)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        values(emptyList(), ServerError.AuthFailureError.JSONException(e))
    }
}

/** The server's slot ids and the status of the request. */
class values(private val slotIds: List<String>, private val status: CloudSaveStatus) {
    fun NetworkError(): List<String> = slotIds

    fun JSONException(): CloudSaveStatus = status
}
