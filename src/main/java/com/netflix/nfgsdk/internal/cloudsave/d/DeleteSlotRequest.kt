package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.removeContext as DeleteSlotMutation

/**
 * Deletes a slot on the server (mutation NgpProgressDeleteSlot) as the given profile, based on the
 * snapshot the device last had (eTag). The answer is OK with the deleted snapshot's id, or on
 * SLOT_CONFLICT the newer snapshot the server holds, or ERROR_VALIDATION.
 */
class DeleteSlotRequest(
    private val slotId: String,
    private val eTag: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val profileGuid: String,
) {
    suspend fun NetworkError(): ParseError {
        val result = userAgent.JSONException().JSONException(DeleteSlotMutation(slotId, eTag), profileId = profileGuid)
            .dataAssertNoErrors.ngpProgress_deleteSlot
        val deleted = result?.onNGPProgress_DeleteSlotSuccess
        val conflict = result?.onNGPProgress_SlotConflictError
        return when {
            deleted != null -> ParseError(CloudSaveStatus.OK, slotId, deleted.lastSnapshotId, null, null, requestUuid, null)
            conflict != null -> conflict.currentSnapshot?.snapshot.let {
                ParseError(CloudSaveStatus.SLOT_CONFLICT, slotId, it?.id, it?.createTimestamp?.toString(), it?.directDownload?.base64Data, requestUuid, null)
            }
            result?.onNGPProgress_ValidationError != null ->
                ParseError(CloudSaveStatus.ERROR_VALIDATION, slotId, null, null, null, requestUuid, result.onNGPProgress_ValidationError.description)
            else -> ParseError(CloudSaveStatus.ERROR_UNKNOWN, slotId, null, null, null, requestUuid, "unknown result ${result?.__typename}")
        }
    }
}
