package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext as ReadSlotQuery

/**
 * Reads a slot from the server (query NgpProgressReadSlot): the current snapshot's id, time and
 * data; ERROR_UNKNOWN_SLOT_ID when the server holds no such slot, ERROR_VALIDATION (with the
 * server's description) for a slot id it refuses.
 */
class ReadSlotRequest(private val slotId: String, private val userAgent: UserAgent) {
    suspend fun JSONException(): ParseError {
        val slot = userAgent.JSONException().JSONException(ReadSlotQuery(slotId)).dataAssertNoErrors.ngpProgress_slot
        val snapshot = slot?.onNGPProgress_Slot?.currentSnapshot?.snapshot
        return when {
            snapshot != null -> ParseError(CloudSaveStatus.OK, slotId, snapshot.id, snapshot.createTimestamp.toString(),
                snapshot.directDownload?.base64Data, "", null)
            slot?.onNGPProgress_ValidationError != null -> ParseError(CloudSaveStatus.ERROR_VALIDATION, slotId, null, null, null, "",
                slot.onNGPProgress_ValidationError.description)
            slot == null -> ParseError(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, slotId, null, null, null, "", null)
            else -> ParseError(CloudSaveStatus.ERROR_UNKNOWN, slotId, null, null, null, "", "unknown result ${slot.__typename}")
        }
    }
}
