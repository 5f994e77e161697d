package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Settles a slot's conflict (ConflictResolver) under the name the cloud-save API and pending sync
 * use: ParseError on the IO dispatcher with failures turned into a result, JSONException on the
 * caller's coroutine.
 */
class JSONException(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException,
    resolution: CloudSaveResolution,
    cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError,
) {
    private val operation = ConflictResolver(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager, resolution, cloudSaveCl)

    suspend fun ParseError(): CloudSave.ResolveConflictResult = operation.resolveConflictOnIo()

    suspend fun JSONException(): CloudSave.ResolveConflictResult = operation.resolveConflict()
}
