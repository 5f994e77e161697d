package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.addContext as SaveSlotMutation

/**
 * Writes a slot to the server (mutation NgpProgressSaveSlot) as the given profile, based on the
 * snapshot the device last had (snapshotId, null for a new slot), with the data's CRC32. The
 * answer is the new snapshot (its data being what was sent), or on SLOT_CONFLICT the newer
 * snapshot the server holds, or ERROR_VALIDATION with the server's description.
 */
class SaveSlotRequest(
    private val slotId: String,
    private val snapshotId: String?,
    private val content: String,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val profileGuid: String,
) {
    suspend fun JSONException(): ParseError {
        val mutation = SaveSlotMutation(slotId, snapshotId, content, ServerError.AuthFailureError.crc32Of(content))
        val result = userAgent.JSONException().JSONException(mutation, profileId = profileGuid).dataAssertNoErrors.ngpProgress_saveSlot
        val saved = result?.onSaveSlotSuccess?.slot?.currentSnapshot?.snapshotLite
        val conflict = result?.onSlotConflictError
        return when {
            saved != null -> ParseError(CloudSaveStatus.OK, slotId, saved.id, saved.createTimestamp.toString(), content, requestUuid, null)
            conflict != null -> conflict.currentSnapshot?.snapshot.let {
                ParseError(CloudSaveStatus.SLOT_CONFLICT, slotId, it?.id, it?.createTimestamp?.toString(), it?.directDownload?.base64Data, requestUuid, null)
            }
            result?.onValidationError != null ->
                ParseError(CloudSaveStatus.ERROR_VALIDATION, slotId, null, null, null, requestUuid, result.onValidationError.description)
            else -> ParseError(CloudSaveStatus.ERROR_UNKNOWN, slotId, null, null, null, requestUuid, "unknown result ${result?.__typename}")
        }
    }
}
