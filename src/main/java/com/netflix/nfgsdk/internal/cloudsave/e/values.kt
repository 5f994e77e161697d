/*
 * Holds one OperationSaveSlot, built once from the constructor's arguments; each ParseError() call
 * runs that same instance, so repeated calls work on the same slot id and SlotInfo through the
 * same database manager and client.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.service.user.UserAgent

/** Saves a slot (OperationSaveSlot) under the name and call the cloud-save API uses. */
class values(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException,
    slotInfo: SlotInfo,
    cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError,
) {
    private val operation = OperationSaveSlot(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager, slotInfo, cloudSaveCl)

    suspend fun ParseError(): CloudSave.SaveSlotResult = operation.run()
}
