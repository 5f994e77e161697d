/*
 * Base class for one cloud-save slot operation, bound at construction to a caller guid, a
 * requested slot id, a user agent, the SDK instance and a database manager. The suspend
 * JSONException(tag, slot) reads a REMOTE-tagged value for the slot, sends a SaveSlotRequest and
 * passes the parsed response to handleResponse, which makes database calls that depend on the
 * returned CloudSaveStatus. The overload that takes an exception handles a failed request instead.
 * Every result passes through the abstract ParseError builder, so subclasses decide the concrete
 * CallbackResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NetworkError(
    protected val callerGuid: String,
    protected val reqSlotId: String,
    protected val userAgent: UserAgent,
    protected val netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkImpl,
    protected val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.JSONException
) {

    /**
     * Turns a parsed server response into a callback result, making database calls first. Most
     * branches start with the same databaseManager.JSONException call keyed by caller guid and
     * slot id.
     */
    private suspend fun handleResponse(
        slot: Slot,
        se: com.netflix.nfgsdk.internal.cloudsave.d.ParseError
    ): CloudSave.CallbackResult {
        // A null result from this lookup ends handling with ERROR_NETWORK, and no status-specific
        // database work runs.
        databaseManager.NetworkError(callerGuid, se.ParseError(), se.ServerError())
            ?: return ParseError(
                CloudSaveStatus.ERROR_NETWORK,
                se.ParseError(),
                se.NetworkError()
            )
        // Statuses for which this predicate holds return before the when, so none of its database
        // calls run for them.
        if (ServerError.AuthFailureError.AuthFailureError(se.NoConnectionError())) {
            return ParseError(se.NoConnectionError(), se.ParseError(), se.NetworkError())
        }

        when (se.NoConnectionError()) {
            CloudSaveStatus.OK -> {
                databaseManager.JSONException(callerGuid, reqSlotId, se.ServerError())
                databaseManager.ParseError(ServerError.AuthFailureError.NetworkError(callerGuid, se))
                return ParseError(CloudSaveStatus.OK, se.ParseError(), se.NetworkError())
            }
            // The slot id comes from the request, not the response, and the slot data is read
            // null-safely from the conflict object, so a conflict without data yields null.
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.JSONException(callerGuid, reqSlotId, se.ServerError())
                // Store both the local and the remote version of the slot
                databaseManager.ParseError(ServerError.AuthFailureError.AuthFailureError(callerGuid, slot))
                databaseManager.ParseError(ServerError.AuthFailureError.NetworkError(callerGuid, se))
                val conflict = ServerError.AuthFailureError.ParseError(callerGuid, reqSlotId, databaseManager)
                return ParseError(
                    se.NoConnectionError(),
                    reqSlotId,
                    conflict.NetworkError()?.NetworkError(),
                    conflict
                )
            }
            // These four statuses share one path: they make a REMOTE-tagged database call and
            // return the response's error message, which no other branch does.
            CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED,
            CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.JSONException(callerGuid, reqSlotId, se.ServerError())
                databaseManager.NetworkError(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal
                )
                return ParseError(
                    se.NoConnectionError(),
                    se.ParseError(),
                    se.NetworkError(),
                    null,
                    se.AuthFailureError()
                )
            }
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.JSONException(callerGuid, reqSlotId, se.ServerError())
                return ParseError(se.NoConnectionError(), reqSlotId, se.NetworkError())
            }
            else -> {
                databaseManager.JSONException(callerGuid, reqSlotId, se.ServerError())
            }
        }
        return ParseError(CloudSaveStatus.ERROR_UNKNOWN, reqSlotId, se.NetworkError())
    }

    suspend fun JSONException(
        tag: String,
        slot: Slot
    ): CloudSave.CallbackResult {
        // The REMOTE enum is passed by ordinal, so reordering that enum changes which value is
        // read here.
        val serverGuid = databaseManager.NoConnectionError(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal
        )

        // Logs at most the first 10 characters of the slot content, so 25 characters log 10 and 4
        // log all 4. Null content logs as null, but the request below still needs a non-null
        // value.
        val content = slot.ParseError()?.substring(0, Math.min(slot.ParseError()!!.length, 10))
        Log.NetworkError(
            tag,
            "slotId: $slot, snapshotId:$serverGuid, content: $content"
        )
        // Send the request and handle the response
        val ce = com.netflix.nfgsdk.internal.cloudsave.d.SaveSlotRequest(
            reqSlotId,
            serverGuid,
            slot.ParseError()!!,
            slot.ServerError()!!,
            userAgent,
            slot.JSONException()
        )
        // The response is handled with the caller's slot, which the conflict branch needs for its
        // local copy.
        return handleResponse(slot, ce.JSONException())
    }

    /**
     * Failure path: the status is derived from the exception, and the result carries no slot data.
     */
    suspend fun JSONException(
        tag: String,
        reqUuid: String,
        changeRequestId: String?,
        throwable: Exception
    ): CloudSave.CallbackResult {
        // Update the database in the background
        CoroutineScope(Dispatchers.IO).launch {
            databaseManager.JSONException(callerGuid, reqSlotId, reqUuid)
        }
        val status = ServerError.AuthFailureError.JSONException(throwable)
        ServerError.AuthFailureError.NetworkError(throwable.message, status, changeRequestId, throwable)
        return ParseError(status, reqSlotId, null)
    }

    /**
     * Protected accessors hand the constructor values to subclasses.
     */
    protected fun AuthFailureError(): UserAgent {
        return userAgent
    }

    protected fun NetworkError(): com.netflix.nfgsdk.internal.NetflixSdkImpl {
        return netflixSdk
    }

    protected fun ParseError(): String {
        return reqSlotId
    }

    protected fun JSONException(): String {
        return callerGuid
    }

    protected fun NoConnectionError(): com.netflix.nfgsdk.internal.cloudsave.db.JSONException {
        return databaseManager
    }

    /**
     * Only builds a LOCAL-tagged Slot from the caller guid, slot id and request uuid, and does not
     * touch the database.
     */
    fun NetworkError(slotInfo: SlotInfo, reqUuid: String): Slot {
        return Slot(
            callerGuid,
            reqSlotId,
            ServerError.AuthFailureError.JSONException(slotInfo),
            com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.LOCAL.ordinal,
            null,
            reqUuid,
            null
        )
    }

    /**
     * The REMOTE-tagged call for this caller and slot runs before the slot itself is passed to the
     * database manager.
     */
    suspend fun ParseError(slot: Slot) {
        databaseManager.AuthFailureError(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal
        )
        databaseManager.AuthFailureError(slot)
        ServerError.AuthFailureError.AuthFailureError(callerGuid, databaseManager)
    }

    /**
     * All results in this class go through here. Overriding execute or uploadResult does not
     * change what handleResponse returns, because it calls this builder directly.
     */
    abstract fun ParseError(
        status: CloudSaveStatus,
        slotId: String?,
        slotData: String?,
        conflict: com.netflix.nfgsdk.internal.cloudsave.db.values? = null,
        errorMessage: String? = null
    ): CloudSave.CallbackResult

    /** The result builder under the name the save operation (OperationSaveSlot) overrides. */
    open fun execute(
        status: CloudSaveStatus,
        slotId: String?,
        saveGuid: String?,
        slot: com.netflix.nfgsdk.internal.cloudsave.db.values? = null,
        message: String? = null
    ): CloudSave.CallbackResult = ParseError(status, slotId, saveGuid, slot, message)

    /** The result builder under the name conflict resolution (ConflictResolver) overrides. */
    open fun uploadResult(
        status: CloudSaveStatus,
        reqSlotId: String?,
        uuid: String?,
        values: com.netflix.nfgsdk.internal.cloudsave.db.values? = null,
        errorDescription: String? = null
    ): CloudSave.CallbackResult = ParseError(status, reqSlotId, uuid, values, errorDescription)
}
