/*
 * Reads one cloud-save slot for one profile and turns the outcome into a CloudSave.ReadSlotResult.
 * readSlot runs on the IO dispatcher. It logs the request and may answer early from local data;
 * otherwise it sends a remote request and then a ReadSlotRequest, whose response decides how
 * databaseManager is updated. buildResult picks the final status from the stored slot values, and
 * toReadResult applies the profile check, reports through cloudSaveCl and chooses which slot to
 * return. Exceptions from either request go through handleException.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance serves one read for one caller guid and slot id, and every step below works
 * against the same databaseManager and cloudSaveCl instances.
 */
class CloudSaveReader(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError
) {

    /*
     * Reads the requested slot on the IO dispatcher. Any failure is turned
     * into a result carrying the matching error status.
     */
    /** The name the cloud-save API calls readSlot by. */
    suspend fun NetworkError(): CloudSave.ReadSlotResult = readSlot()

    suspend fun readSlot(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
        logRequest()

        val context = netflixSdk.AuthFailureError().ParseError()
        // Answer from the local data only, without a remote request
        if (ServerError.AuthFailureError.NetworkError(context)) {
            // The early answer passes OK, but buildResult can still turn it into SLOT_CONFLICT or
            // ERROR_UNKNOWN_SLOT_ID based on the stored values.
            return@withContext buildResult(CloudSaveStatus.OK, null).also {
                ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
            }
        }

        // A failure here returns at once, so readSlotWithChecks never runs after a failed remote
        // request.
        try {
            // Send the remote request for the slot
            `Request$ResourceLocationType`(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl).NetworkError(reqSlotId)
        } catch (e: Exception) {
            return@withContext handleException(e)
        }

        // The try is the lambda's last expression, so either the read result or the mapped error
        // result becomes the return value.
        try {
            readSlotWithChecks()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private suspend fun logRequest() {
        Log.NetworkError(nfgOperationReadSlot, "$callerGuid, slotId: $reqSlotId")
        ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
    }

    /**
     * The database update depends on the response. Nothing is written when the status check on its
     * status passes. When response.JSONException() is non-null, it is stored under the type
     * derived from it. Otherwise the slot is recorded for callerGuid with the REMOTE ordinal.
     */
    private suspend fun readSlotWithChecks(): CloudSave.ReadSlotResult {
        val response = com.netflix.nfgsdk.internal.cloudsave.d.ReadSlotRequest(reqSlotId, userAgent).JSONException()

        when {
            ServerError.AuthFailureError.AuthFailureError(response.NoConnectionError()) -> Unit
            response.JSONException() != null -> {
                val type = ServerError.AuthFailureError.NetworkError(callerGuid, response)
                databaseManager.AuthFailureError(type)
            }
            else ->
                databaseManager.NetworkError(
                    callerGuid,
                    reqSlotId,
                    NoConnectionError.REMOTE.ordinal
                )
        }

        // The response's own status and description are passed on, and buildResult may still
        // override the status.
        val status = response.NoConnectionError()
        val description = response.AuthFailureError()
        return buildResult(status, description).also {
            ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
        }
    }

    private suspend fun buildResult(
        status: CloudSaveStatus,
        description: String?
    ): CloudSave.ReadSlotResult {
        // Both values present means SLOT_CONFLICT. The later branches run in order and can
        // override it; for example, a first value whose ParseError() is null gives
        // ERROR_UNKNOWN_SLOT_ID, even during a conflict.
        val values = ServerError.AuthFailureError.ParseError(callerGuid, reqSlotId, databaseManager)
        var readSlotStatus: CloudSaveStatus =
            if (values.ParseError() != null && values.NetworkError() != null) {
                CloudSaveStatus.SLOT_CONFLICT
            } else {
                status
            }

        val context = netflixSdk.AuthFailureError().ParseError()
        // Without any slot data the slot id is unknown.
        if (ServerError.AuthFailureError.NetworkError(context) &&
            values.ParseError() == null &&
            values.NetworkError() == null
        ) {
            readSlotStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (values.ParseError() != null && values.ParseError()?.ParseError() == null) {
            readSlotStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (ServerError.AuthFailureError.AuthFailureError(status) &&
            readSlotStatus != CloudSaveStatus.SLOT_CONFLICT &&
            (values.ParseError() != null || values.NetworkError() != null)
        ) {
            readSlotStatus = CloudSaveStatus.OK
        }

        return toReadResult(readSlotStatus, values, description)
    }

    private fun toReadResult(
        status: CloudSaveStatus,
        slotValues: com.netflix.nfgsdk.internal.cloudsave.db.values,
        description: String?
    ): CloudSave.ReadSlotResult {
        var readSlotStatus = status
        var values = slotValues

        // A profile change during the read discards both values and overrides any status chosen by
        // buildResult.
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            readSlotStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            values = com.netflix.nfgsdk.internal.cloudsave.db.values(null, null)
        }

        ServerError.AuthFailureError.AuthFailureError(nfgOperationReadSlot, readSlotStatus, values)

        // The second value's fields are reported first, falling back to the first value's, because
        // either may be null.
        cloudSaveCl.ParseError(
            CloudSaveReadType.readId,
            reqSlotId,
            values.NetworkError()?.NetworkError()
                ?: values.ParseError()?.NetworkError(),
            readSlotStatus.name,
            values.NetworkError()?.ParseError()
                ?: values.ParseError()?.ParseError()
        )

        // A conflict returns empty slot info plus a resolution built from both values.
        if (values.ParseError() != null && values.NetworkError() != null) {
            val info = ExtendedSlotInfo(null, null)
            val resolution = ServerError.AuthFailureError.NoConnectionError(values)
            return CloudSave.ReadSlotResult(info, readSlotStatus, resolution, description)
        }

        // Determine to use remote data, or local data.
        var slot: Slot? = values.ParseError()
        // The first value is used unless it is null or its valueOf() check holds. Otherwise the
        // second value is used; it can also be null, which gives an ExtendedSlotInfo of nulls.
        if (slot == null || slot.valueOf()) {
            slot = values.NetworkError()
        }

        val info = ExtendedSlotInfo(slot?.`Request$ResourceLocationType`(), slot?.ParseError())
        return CloudSave.ReadSlotResult(info, readSlotStatus, null, description)
    }

    private fun handleException(e: Exception): CloudSave.ReadSlotResult {
        val status = ServerError.AuthFailureError.JSONException(e)
        ServerError.AuthFailureError.NetworkError(
            e.message,
            status,
            cloudSaveCl.AuthFailureError(),
            e
        )
        // Empty values mean empty slot info, and the profile-switch check still applies.
        return toReadResult(status, com.netflix.nfgsdk.internal.cloudsave.db.values(null, null), null)
    }

    companion object {
        /**
         * Shared by the request log line and the result reporting in toReadResult.
         */
        private const val nfgOperationReadSlot = "nf_cloudsave_OperationReadSlot"
    }
}
