/*
 * Stores one save slot locally and then tries to push it to cloud save, producing a SaveSlotResult
 * for the caller. run works on the IO dispatcher: it rejects a missing payload, writes the slot to
 * the local database, and then either returns OK at once when offline or hands the slot to
 * sendSlot. Any outcome built by saveSlotResult is reported through cloudSaveClient.sendResponse
 * before it is returned, while exceptions go to fail instead.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave.CallbackResult
import com.netflix.android.api.cloudsave.CloudSave.SaveSlotResult
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl as NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotRecord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid comes from CloudSaveUtils.newUuid at construction unless one is passed in; it is used to
 * create the slot in run and is passed to fail.
 */
class OperationSaveSlot(callerGuid: String, reqSlotId: String, userAgent: UserAgent, netflixSdk: NetflixSdk, databaseManager: SlotDatabase, private val slotInfo: SlotInfo, private val cloudSaveClient: CloudSaveClient, private val reqUuid: String = CloudSaveUtils.newUuid()) : CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    /**
     * Builds the result of a 'save-slot' operation, reports it to the cloud save logging and returns
     * it to the caller.
     */
    fun saveSlotResult(status: CloudSaveStatus, slotId: String?, guid: String?, slot: SlotRecord?, message: String?): SaveSlotResult {
        // The status from getStatus, not the status argument, is the one reported and returned.
        val outputStatus = CloudSaveUtils.getStatus(status, slotId, callerGuid, userAgent.currentProfileGuid)
        cloudSaveClient.sendResponse(
            CloudSaveWriteType.saveSlot,
            reqSlotId, guid,
            outputStatus.name
        )
        // if there's no slot, there's no need for processing
        if (slot == null) {
            Log.e("nf_cloudsave_OperationSaveSlot", "sendResponse: status: " + outputStatus.name);
            return SaveSlotResult(outputStatus, message = message) // if there's no slot, there's no need for processing
        }
        CloudSaveUtils.record("nf_cloudsave_OperationSaveSlot", outputStatus, slot)
        val conflictResolution: ConflictResolution = CloudSaveUtils.resolve(slot)
        return SaveSlotResult(outputStatus, conflictResolution, message)
    }

    override fun execute(status: CloudSaveStatus, slotId: String?, saveGuid: String?, slot: SlotRecord?, message: String?): CallbackResult {
        return saveSlotResult(status, slotId, saveGuid, slot, message)
    }

    /**
     * slotData is forwarded in the guid position, so it reaches sendResponse as the guid.
     */
    override fun ParseError(status: CloudSaveStatus, slotId: String?, slotData: String?, conflict: SlotRecord?, errorMessage: String?): CallbackResult =
        execute(status, slotId, slotData, conflict, errorMessage)

    suspend fun run(): SaveSlotResult {
        return withContext(Dispatchers.IO) {
            val slot: Slot
            try {
                // A null payload stops the operation before anything is written to the database.
                if (slotInfo.dataBytes == null) {
                    return@withContext saveSlotResult(CloudSaveStatus.ERROR_VALIDATION, reqSlotId, null, null, "data bytes empty")
                }
                slot = createSlot(slotInfo, reqUuid)
                // The slot is inserted locally before the connection check, so both branches below
                // start from a stored slot.
                insertSlot(slot)
            } catch (e: Exception) {
                // Failures while building or inserting the slot go to fail, together with reqUuid
                // and the client guid.
                return@withContext fail("nf_cloudsave_OperationSaveSlot", reqUuid, cloudSaveClient.guid, e) as SaveSlotResult
            }

            try {
                // If there is no connection, the result is returned right away
                if (CloudSaveUtils.isOffline(netflixSdk.AuthFailureError().ParseError())) {
                    // When offline, the save counts as OK without any upload.
                    val saveSlotResult = execute(CloudSaveStatus.OK, reqSlotId, null) as SaveSlotResult
                    // saveResult runs after the offline return and after a completed send, but not
                    // when an exception reaches the catch below.
                    CloudSaveUtils.saveResult(callerGuid, databaseManager)
                    return@withContext saveSlotResult
                }
                val result = sendSlot("nf_cloudsave_OperationSaveSlot", slot)
                CloudSaveUtils.saveResult(callerGuid, databaseManager)
                result as SaveSlotResult
            } catch (e: Exception) {
                fail("nf_cloudsave_OperationSaveSlot", reqUuid, cloudSaveClient.guid, e) as SaveSlotResult
            }
        }
    }

    companion object

}
