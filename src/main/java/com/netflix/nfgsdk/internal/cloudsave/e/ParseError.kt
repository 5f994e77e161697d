/*
 * Deletes one cloud-save slot for a caller: it first writes a deletion record to the local
 * database, then, unless a helper check on the app context ends the call early, sends a delete
 * request and updates the database from the server's answer. deleteSlot() is the main entry. It
 * runs on the IO dispatcher, logs, calls deleteSlotLocally, and turns any thrown exception into a
 * result through handleException. The public tag-and-slot methods go straight to
 * handleOnlineDeleteRequest, skipping the local write, the dispatcher switch and the catch. Every
 * path ends in buildResult, which maps the status, reports it to cloudSaveCl and builds the
 * DeleteSlotResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a new value from the helper for each instance and is stored in the local
 * record that deleteSlotLocally writes.
 */
class ParseError(private val callerGuid: String, private val reqSlotId: String, private val userAgent: UserAgent, private val netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl, private val databaseManager: JSONException, private val cloudSaveCl: AuthFailureError, private val reqUuid: String = ServerError.AuthFailureError.ParseError()) {

    private suspend fun deleteSlotLocally(): CloudSave.DeleteSlotResult {
        // The eTag is read from the REMOTE-ordinal record. The new LOCAL-ordinal record carries it
        // together with null data and reqUuid.
        val eTag = databaseManager.NoConnectionError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
        val slotToDelete = Slot(callerGuid, reqSlotId, null, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.LOCAL.ordinal, eTag, reqUuid, null)
        saveSlot(slotToDelete)
        val cloudSaveHelper = ServerError.AuthFailureError
        val appContext: Context = netflixSdk.AuthFailureError().ParseError()
        // When this check returns true, the result is OK without any request, and the record
        // written above stays in the database.
        if (cloudSaveHelper.NetworkError(appContext)) {
            val result = buildResult(CloudSaveStatus.OK, reqSlotId, null, null)
            cloudSaveHelper.AuthFailureError(callerGuid, databaseManager)
            return result
        }
        return handleOnlineDeleteRequest("nf_cloudsave_OperationDeleteSlot", slotToDelete)
    }

    // The names the cloud-save API (deleteSlot), pending sync and conflict resolution call these by.
    suspend fun JSONException(): CloudSave.DeleteSlotResult = deleteSlot()

    suspend fun NetworkError(tag: String, slot: Slot): CloudSave.DeleteSlotResult = handleOnlineDeleteRequest(tag, slot)

    suspend fun deleteSlot(tag: String, slot: Slot): CloudSave.DeleteSlotResult = handleOnlineDeleteRequest(tag, slot)

    suspend fun handleOnlineDeleteRequest(tag: String, slot: Slot): CloudSave.DeleteSlotResult {
        val eTag = databaseManager.NoConnectionError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
        Log.NetworkError(tag, "handleOnlineDeleteRequest " + slot.NoConnectionError() + ", " + eTag)
        // slot.ServerError() must be non-null, or the !! throws; under deleteSlot() that exception
        // becomes an error result through handleException.
        val slotToDeleteResponse = com.netflix.nfgsdk.internal.cloudsave.d.DeleteSlotRequest(reqSlotId, eTag, slot.ServerError()!!, userAgent, slot.JSONException()).NetworkError()
        return handleResponse(slot, slotToDeleteResponse)
    }

    /**
     * The REMOTE-ordinal database call runs before the LOCAL record is stored. Both calls use the
     * same callerGuid and reqSlotId.
     */
    private suspend fun saveSlot(slotToDelete: Slot) {
        databaseManager.AuthFailureError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
        databaseManager.AuthFailureError(slotToDelete)
    }

    private suspend fun handleResponse(slot: Slot, slotToDeleteResponse: com.netflix.nfgsdk.internal.cloudsave.d.ParseError): CloudSave.DeleteSlotResult {
        val remoteSlot = databaseManager.NetworkError(callerGuid, slotToDeleteResponse.ParseError(), slotToDeleteResponse.ServerError())
        // With no stored record for the response's slot id, the answer is ERROR_NETWORK. This
        // return, and the one for statuses the helper flags, changes nothing in the database and
        // skips the helper call at the end.
        if (remoteSlot == null) {
            return buildResult(CloudSaveStatus.ERROR_NETWORK, slotToDeleteResponse.ParseError(), null, null)
        } else if (ServerError.AuthFailureError.AuthFailureError(slotToDeleteResponse.NoConnectionError())) {
            return buildResult(slotToDeleteResponse.NoConnectionError(), slotToDeleteResponse.ParseError(), null, null)
        }
        val result: CloudSave.DeleteSlotResult
        // Every branch first passes the response's ServerError() value to JSONException for this
        // slot. OK, validation and unknown-slot-id also call NetworkError with the REMOTE ordinal,
        // while the internal and other statuses do not.
        when (slotToDeleteResponse.NoConnectionError()) {
            CloudSaveStatus.OK -> {
                databaseManager.JSONException(callerGuid, reqSlotId, slotToDeleteResponse.ServerError())
                databaseManager.NetworkError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
                result = buildResult(CloudSaveStatus.OK, slotToDeleteResponse.ParseError(), null, null)
            }
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.JSONException(callerGuid, reqSlotId, slotToDeleteResponse.ServerError())
                // On conflict, records built from the local slot and from the server response are
                // both stored. The values read back afterwards go into the result.
                databaseManager.ParseError(ServerError.AuthFailureError.AuthFailureError(callerGuid, slot))
                databaseManager.ParseError(ServerError.AuthFailureError.NetworkError(callerGuid, slotToDeleteResponse))
                val values = ServerError.AuthFailureError.ParseError(callerGuid, reqSlotId, databaseManager)
                result = buildResult(slotToDeleteResponse.NoConnectionError(), reqSlotId, values, null)
            }
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.JSONException(callerGuid, reqSlotId, slotToDeleteResponse.ServerError())
                databaseManager.NetworkError(callerGuid, reqSlotId, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
                // Only these two statuses pass the response's AuthFailureError() value on as the
                // result's uniqueId.
                result = buildResult(slotToDeleteResponse.NoConnectionError(), slotToDeleteResponse.ParseError(), null, slotToDeleteResponse.AuthFailureError())
            }
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.JSONException(callerGuid, reqSlotId, slotToDeleteResponse.ServerError())
                result = buildResult(slotToDeleteResponse.NoConnectionError(), reqSlotId, null, null)
            }
            else -> {
                databaseManager.JSONException(callerGuid, reqSlotId, slotToDeleteResponse.ServerError())
                result = buildResult(slotToDeleteResponse.NoConnectionError(), reqSlotId, null, null)
            }
        }
        // This is the same helper call that logRequest and the early-OK path make; the early
        // returns above skip it.
        ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
        return result
    }

    private fun buildResult(status: CloudSaveStatus, slotId: String, values: com.netflix.nfgsdk.internal.cloudsave.db.values?, uniqueId: String?): CloudSave.DeleteSlotResult {
        val cloudSaveHelper = ServerError.AuthFailureError
        // The helper may map the status using the current profile. Both the report and the result
        // use the mapped status, not the one passed in.
        val cloudSaveStatus = cloudSaveHelper.AuthFailureError(status, slotId, callerGuid, userAgent.getCurrentProfileGuid())
        // The slot data argument is null whenever values is null.
        cloudSaveCl.NoConnectionError(CloudSaveWriteType.deleteSlot, reqSlotId, values?.NetworkError()?.NetworkError(), cloudSaveStatus.name)
        if (values == null) {
            Log.NetworkError("nf_cloudsave_OperationDeleteSlot", "sendResponse: status: " + cloudSaveStatus.name)
            return CloudSave.DeleteSlotResult(cloudSaveStatus, null, uniqueId)
        }

        // Only when values is present is it logged and converted into the result's slot data.
        cloudSaveHelper.AuthFailureError("nf_cloudsave_OperationDeleteSlot", cloudSaveStatus, values)
        val convert = cloudSaveHelper.NoConnectionError(values)
        return CloudSave.DeleteSlotResult(cloudSaveStatus, convert, uniqueId)
    }

    private fun handleException(exception: Exception): CloudSave.DeleteSlotResult {
        val cloudSaveHelper = ServerError.AuthFailureError
        // The helper picks the status from the exception, and the result always uses reqSlotId
        // rather than any id from a response.
        val status = cloudSaveHelper.JSONException(exception)
        cloudSaveHelper.NetworkError(exception.message, status, cloudSaveCl.AuthFailureError(), exception)

        return buildResult(status, reqSlotId, null, null)
    }

    private suspend fun logRequest() {
        Log.NetworkError("nf_cloudsave_OperationDeleteSlot", "$callerGuid, slotId: $reqSlotId")
        // This helper call runs before any deletion work, so it happens even when the delete later
        // throws.
        ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
    }

    /**
     * The try block's value, or handleException's value, becomes the value of withContext, so this
     * method does not throw an Exception for the caller.
     */
    suspend fun deleteSlot(): CloudSave.DeleteSlotResult = withContext(Dispatchers.IO) {
        logRequest()
        try {
            deleteSlotLocally()
        } catch (e: Exception) {
            handleException(e)
        }
    }
}
