/*
 * Builds the list of cloud-save slot ids for the profile in callerGuid. JSONException() runs on
 * the IO dispatcher and first calls startOperation, then takes one of two paths based on a check
 * of the SDK context. One path uses only database ids. The other runs a request, fetches slot ids
 * from NGP, deletes REMOTE database rows that NGP no longer lists, and merges the NGP ids with the
 * local ids. Every returned result, including the one built after an exception, comes from
 * sendResponse. sendResponse also guards against a profile switch and reports the final status to
 * cloudSaveCl.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.d.values
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoConnectionError(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl,
    private val databaseManager: JSONException,
    private val cloudSaveCl: AuthFailureError,
) {
    /**
     * The result is built before finish() is called, so the value returned is already fixed when
     * finish runs. Any exception in either branch goes to handleFailure instead of propagating.
     */
    suspend fun JSONException(): CloudSave.GetSlotIdsResult =
        withContext(Dispatchers.IO) {
            startOperation()
            try {
                val context =
                    netflixSdk.AuthFailureError().ParseError()
                // When this check on the context is true, no network request is made, and the
                // database ids are returned with status OK.
                if (ServerError.AuthFailureError.NetworkError(context)) {
                    val result =
                        sendResponse(
                            CloudSaveStatus.OK,
                            pruneLocalIds(),
                        )
                    finish()
                    result
                } else {
                    // This is awaited before GetSlotIdsRequest runs, so its work is finished
                    // before the slot ids are fetched.
                    `Request$ResourceLocationType`(
                        callerGuid = callerGuid,
                        userAgent = userAgent,
                        netflixSdk = netflixSdk,
                        databaseManager = databaseManager,
                        cloudSaveCl = cloudSaveCl,
                    ).ParseError()
                    val ngpSlotIdsWrapper =
                        com.netflix.nfgsdk.internal.cloudsave.d.GetSlotIdsRequest(userAgent).ParseError()
                    pruneStaleRemoteEntries(ngpSlotIdsWrapper)
                    val localIds = databaseManager.NetworkError(callerGuid)
                    // NGP ids come first and duplicates are dropped; for example, NGP ["a","b"]
                    // and local ["b","c"] give ["a","b","c"].
                    val ids =
                        (ngpSlotIdsWrapper.NetworkError() + localIds).distinct()
                    val result =
                        sendResponse(
                            ngpSlotIdsWrapper.JSONException(),
                            ids,
                        )
                    finish()
                    result
                }
            } catch (ex: Exception) {
                handleFailure(ex)
            }
        }

    private suspend fun startOperation() {
        Log.NetworkError(TAG, callerGuid)
        finish()
    }

    /**
     * Drops every id whose LOCAL row returns true from valueOf(). A missing row yields null, so
     * that id is kept. For example, ids ["s1","s2"] where only s2's LOCAL row gives true result in
     * ["s1"].
     */
    private suspend fun pruneLocalIds(): List<String> {
        val remoteSlots = fetchRemoteIds()
        if (remoteSlots.isEmpty()) {
            return remoteSlots
        }

        val removeSlots =
            remoteSlots
                .filter { slot ->
                    databaseManager
                        .ParseError(
                            guid = callerGuid,
                            slotId = slot,
                            storageLocation = com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.LOCAL.ordinal,
                        )?.valueOf() == true
                }.toSet()

        return remoteSlots.minus(removeSlots)
    }

    private suspend fun fetchRemoteIds(): List<String> = databaseManager.JSONException(callerGuid).distinct()

    /**
     * Removes slots that are no longer relevant, based on slot list returned from
     * NGP.
     */
    private suspend fun pruneStaleRemoteEntries(ngpSlotIdsWrapper: values) {
        // When this check on the NGP status is true, no rows are deleted, so a failed fetch cannot
        // wipe the cached REMOTE rows.
        if (ServerError.AuthFailureError.AuthFailureError(ngpSlotIdsWrapper.JSONException())) {
            return
        }
        val dbSlots =
            databaseManager
                .NetworkError(callerGuid, com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal)
                .toMutableList()
        // Any REMOTE row id that does not appear in the NGP list is left in dbSlots and then
        // deleted. For example, db ["a","b","c"] with NGP ["b"] deletes a and c.
        ngpSlotIdsWrapper.NetworkError().forEach { ngpSlotId ->
            dbSlots.remove(ngpSlotId)
        }
        Log.NetworkError(TAG, "pruneStaleRemoteEntries pruned remote dbSlots: $dbSlots")
        dbSlots.forEach { dbSlotId ->
            databaseManager.NetworkError(
                callerGuid,
                dbSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal,
            )
        }
    }

    private fun sendResponse(
        status: CloudSaveStatus,
        data: List<String>,
    ): CloudSave.GetSlotIdsResult {
        // If the profile guid for this object doesn't match the currently active
        // profile, return a failure.
        val (useStatus, useData) =
            if (callerGuid != userAgent.currentProfileGuid) {
                CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH to emptyList<String>()
            } else {
                status to data
            }

        // The check uses the incoming status, not useStatus. After a profile switch useData is
        // empty, so that error status is never upgraded to OK.
        val updatedStatus =
            if (ServerError.AuthFailureError.AuthFailureError(status) && useData.isNotEmpty()) {
                // We may hit a server error (i.e. We may be offline)
                // But if we have some data to share with the client (i.e. cached data
                // exists in the database)
                // The status being returned should be a success operation
                CloudSaveStatus.OK
            } else {
                useStatus
            }

        cloudSaveCl.AuthFailureError(
            CloudSaveReadType.getIds,
            null,
            null,
            updatedStatus.name,
        )
        Log.NetworkError(
            TAG,
            "sendResponse: status: ${updatedStatus.name}, data: $useData",
        )
        return CloudSave.GetSlotIdsResult(useData, updatedStatus)
    }

    private fun handleFailure(ex: Exception): CloudSave.GetSlotIdsResult {
        // The status is derived from the exception and paired with an empty list. Because the data
        // is empty, sendResponse never turns a failure into OK here.
        val status = ServerError.AuthFailureError.JSONException(ex)
        ServerError.AuthFailureError.NetworkError(
            ex.message,
            status,
            cloudSaveCl.AuthFailureError(),
            ex,
        )
        return sendResponse(status, listOf())
    }

    /**
     * Called once at the start and again after each result built in the try block, with the same
     * guid and database.
     */
    private suspend fun finish() {
        ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationGetIds"
    }
}
