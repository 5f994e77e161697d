/*
 * Resolves a cloud-save conflict for one caller and slot according to the chosen resolution and
 * returns a ResolveConflictResult. resolveConflictOnIo is the entry point: it logs the resolution,
 * then runs resolveConflict on the IO dispatcher and turns any exception into a reportError
 * result. resolveConflict takes one of three paths: it drops the remote copy, or it promotes the
 * conflict or local slot and then uploads (online), resolves locally (offline), or runs a pending
 * delete. Results built here pass through buildResult, which reconciles the status and reports it
 * through cloudSaveClient.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.values
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a fresh uuid for each instance. It becomes the uuid of the promoted slot and
 * is passed to reportError on failure.
 */
class ConflictResolver(
    callerGuid: String, reqSlotId: String, userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl, databaseManager: JSONException,
    private val resolution: CloudSaveResolution,
    private val cloudSaveClient: AuthFailureError,
    private val reqUuid: String = ServerError.AuthFailureError.createUuid()
) : NetworkError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    // The conflict slot takes precedence over the local one; either is returned as a local slot.
    private suspend fun findSlot(): Slot? = (databaseManager
        .loadSlot(callerGuid, reqSlotId, NoConnectionError.CONFLICT.ordinal)
        ?: databaseManager.loadSlot(callerGuid, reqSlotId, NoConnectionError.LOCAL.ordinal))
            ?.let {
                // Only the content is carried over. The copy is always stored as LOCAL, with
                // reqUuid and the other fields null, whichever slot it came from.
                Slot(
                    callerGuid,
                    reqSlotId,
                    it.content(),
                    NoConnectionError.LOCAL.ordinal,
                    null,
                    reqUuid,
                    null
                )
            }

    /**
     * Contains common logic to upload a Slot and wait for the result.
     */
    private suspend fun uploadSlot(localUuid:String?): CloudSave.ResolveConflictResult {
        // The result is built as OK before uploadAndWait runs, so the returned status does not
        // depend on how the upload goes.
        val defaultResponse = uploadResult(
            CloudSaveStatus.OK, reqSlotId, localUuid
        ) as CloudSave.ResolveConflictResult

        ServerError.AuthFailureError.uploadAndWait(callerGuid, databaseManager)

        return defaultResponse
    }

    /**
     * values is ignored here; every caller gets the shared buildResult path.
     */
    override fun uploadResult(
        status: CloudSaveStatus,
        reqSlotId: String?,
        uuid: String?,
        values: values?,
        errorDescription: String?
    ): CloudSave.CallbackResult = buildResult(status, reqSlotId, uuid, errorDescription)

    /**
     * Forwards to uploadResult. slotData is passed into its uuid parameter, and conflict is
     * dropped there.
     */
    override fun ParseError(status: CloudSaveStatus, slotId: String?, slotData: String?, conflict: values?, errorMessage: String?): CloudSave.CallbackResult =
        uploadResult(status, slotId, slotData, conflict, errorMessage)

    suspend fun resolveConflict():CloudSave.ResolveConflictResult {
        // KEEP_REMOTE skips the local and conflict slots entirely and goes straight to an upload.
        if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            databaseManager.deleteSlot(callerGuid, reqSlotId, NoConnectionError.REMOTE.ordinal)

            val uuid=databaseManager
                .loadSlot(callerGuid,reqSlotId,NoConnectionError.REMOTE.ordinal)?.uuid()

            // upload and wait on the upload
            return uploadSlot(uuid)
        }

        // When neither a conflict nor a local slot exists, the upload still runs, with a null
        // uuid.
        val slot = findSlot() ?: return uploadSlot(null)

        // mergeSlot runs before the network check, so the online and offline paths both follow it.
        mergeSlot(slot)

        // If we are online we can just upload and wait.
        // Offline mode is handled below.
        if (ServerError.AuthFailureError.isNetworkAvailable(netflixSdk.AuthFailureError().ParseError())){
            return uploadSlot(slot.uuid())
        }

        if (!slot.isPendingDelete) {
            // Offline path: the local resolution supplies the returned result, and uploadAndWait
            // still runs before returning.
            val result = resolveLocal("nf_cloudsave_OperationResolveConflict", slot)
            ServerError.AuthFailureError.uploadAndWait(callerGuid, databaseManager)
            return result as CloudSave.ResolveConflictResult
        }

        // An offline delete is pending: execute it and return its result.
        Log.NetworkError(
            "nf_cloudsave_OperationResolveConflict",
            "doing pending delete for local resolve case"
        )
        // A separate ParseError operation is built with the same context to carry out the delete.
        val previousUpload =
            ParseError(callerGuid,reqSlotId,userAgent,netflixSdk,databaseManager,cloudSaveClient)
                .deleteSlot(
                        "nf_cloudsave_OperationResolveConflict",
                        slot
                )

        Log.NetworkError(
            "nf_cloudsave_OperationResolveConflict",
            "previousUpload result ${previousUpload.status}"
        )
        // The uuid is null because the slot was deleted; status and error text come from the
        // delete.
        return buildResult(previousUpload.status, reqSlotId, null, previousUpload.errorDescription)
    }

    private fun buildResult(
        status: CloudSaveStatus,
        reqSlotId: String?,
        uuid: String?,
        errorDescription: String?
    ): CloudSave.ResolveConflictResult {
        // The raw status is reconciled against the caller guid and the current profile guid before
        // it is reported or returned.
        val reconciledStatus = ServerError.AuthFailureError.reconcile(
            status, reqSlotId, callerGuid, userAgent.getCurrentProfileGuid()
        )
        AuthFailureError.report(
            cloudSaveClient, resolution, reqSlotId, uuid, reconciledStatus.name
        )
        return CloudSave.ResolveConflictResult(reconciledStatus, errorDescription)
    }

    suspend fun resolveConflictOnIo(): CloudSave.ResolveConflictResult = withContext(Dispatchers.IO) {
        logResolution(resolution)
        (try {
            resolveConflict()
        } catch (e: Exception) {
            // The exception path returns whatever reportError produces, cast to
            // ResolveConflictResult.
            reportError(
                "nf_cloudsave_OperationResolveConflict", reqUuid, cloudSaveClient.profileGuid, e
            )
        }) as CloudSave.ResolveConflictResult
    }

    private fun logResolution(resolution: CloudSaveResolution) {
        Log.NetworkError(
            "nf_cloudsave_OperationResolveConflict",
            "$callerGuid, slotId: $reqSlotId, data: ${resolution.name}"
        )
    }
}
