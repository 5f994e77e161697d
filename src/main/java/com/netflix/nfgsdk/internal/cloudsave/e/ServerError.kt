/*
 * Stateless cloud-save helpers: Base64 and CRC32 conversion of slot data, mapping exceptions and
 * profile changes onto CloudSaveStatus values, building response and Slot records, and logging or
 * reporting errors. Slots are kept per slot id in LOCAL, REMOTE and CONFLICT variants, told apart
 * by the NoConnectionError ordinal. getSlotInfos pairs the local-side slot with the remote one in
 * a values tuple. logSlots and toConflictResolution read that tuple. conflictSlot and toSlot build
 * new Slot rows from a local slot or a server response.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.values
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import kotlin.math.min
import net.sqlcipher.database.SQLiteFullException

class ServerError {
    /**
     * All members live in this companion, so callers use them without creating a ServerError.
     */
    companion object AuthFailureError {
        /**
         * Null input gives null; the basic decoder throws IllegalArgumentException on text that is
         * not valid Base64.
         */
        fun decodeBase64(base64: String?): ByteArray? = base64?.let { Base64.getDecoder().decode(it) }

        fun encodeBase64(bytes: ByteArray?): String? {
            if (bytes == null) return null
            return Base64.getEncoder().encodeToString(bytes)
        }

        // Forces offline mode when true; always false here.
        @JvmStatic
        fun networkError(): Boolean = false

        /**
         * The third and fourth constructor arguments are always null here.
         */
        fun createResponse(
            slotId: String,
            requestUuid: String,
            status: CloudSaveStatus,
            detail: String?,
            data: String?,
        ): com.netflix.nfgsdk.internal.cloudsave.d.ParseError {
            return com.netflix.nfgsdk.internal.cloudsave.d.ParseError(
                status,
                slotId,
                null,
                null,
                data,
                requestUuid,
                detail
            )
        }

        fun mapStatus(
            status: CloudSaveStatus,
            requestUuid: String?,
            callerGuid: String,
            activeGuid: String?
        ): CloudSaveStatus {
            // The profile check comes first: caller "a" with active null gives
            // ERROR_INTERRUPTED_BY_PROFILE_SWITCH even when requestUuid is null.
            return when {
                callerGuid != activeGuid -> CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                requestUuid == null -> CloudSaveStatus.ERROR_UNKNOWN
                else -> status
            }
        }

        fun slotInfoToBase64(slotInfo: SlotInfo): String? {
            // An ExtendedSlotInfo already holds its Base64 text, so it is returned without
            // encoding the bytes again.
            if (slotInfo is ExtendedSlotInfo) return slotInfo.getBase64String()
            return encodeBase64(slotInfo.getDataBytes())
        }

        /**
         * The checksum covers the Base64 text's bytes in the default charset, not the decoded
         * data. The CRC32 value is an unsigned 32-bit number held in a Long, so the result is a
         * decimal string from 0 to 4294967295.
         */
        fun crc32Of(base64Input: String): String = CRC32().also { it.update(base64Input.toByteArray()) }.value.toString()

        fun reportError(
            requestUuid: String?,
            status: CloudSaveStatus,
            slotId: String?,
            exception: Throwable
        ) {
            Log.NoConnectionError("nf_cloudsave_exception", exception.toString())
            // The stack trace is printed only when this flag is set.
            if (com.netflix.mediaclient.util.ParseError.NetworkError) exception.printStackTrace()
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.cloudSave,
                    ErrorDetails(
                        status.name,
                        "${status.getValue()}",
                        null,
                        Log.AuthFailureError(
                            CloudSaveException(
                                requestUuid ?: status.name,
                                exception
                            )
                        ),
                        null
                    ),
                    slotId
                )
            )
        }

        fun isOffline(context: Context): Boolean =
            networkError() || !com.netflix.mediaclient.util.ConnectivityUtils.ParseError(context)

        /**
         * Matched on the thrown type only; any type not listed counts as a network error.
         */
        fun toStatus(exception: Throwable): CloudSaveStatus = when {
            exception is SQLiteFullException -> CloudSaveStatus.ERROR_IO
            exception is NumberFormatException -> CloudSaveStatus.ERROR_INTERNAL
            exception is CompletionException -> CloudSaveStatus.ERROR_INTERNAL
            else ->CloudSaveStatus.ERROR_NETWORK
        }

        fun isNetworkError(response: CloudSaveStatus): Boolean = response == CloudSaveStatus.ERROR_NETWORK

        fun logSlots(tag: String, status: CloudSaveStatus, slotTuple: values) {
            // Keeps at most the first 10 characters. min() avoids an out-of-range substring, so a
            // 4-character string is logged whole. A missing slot logs "null".
            val data = slotTuple.ParseError()?.ParseError()?.let { it.substring(0, min(it.length, 10)) }
            Log.NetworkError(tag, "slotTuple(local)  status: ${status.name}, data: $data")
            val data2 = slotTuple.NetworkError()?.ParseError()?.let { it.substring(0, min(it.length, 10)) }
            Log.NetworkError(tag, "slotTuple(remote) status: ${status.name}, data: $data2")
        }

        fun toSlot(callerGuid: String, response: com.netflix.nfgsdk.internal.cloudsave.d.ParseError): Slot {
            // The row is marked with the REMOTE ordinal, and its sixth field is left null.
            return Slot(callerGuid, response.ParseError(), response.JSONException(), NoConnectionError.REMOTE.ordinal, response.NetworkError(), null, response.`Request$ResourceLocationType`())
        }

        // A pending conflict slot takes precedence over the plain local one.
        suspend fun getSlotInfos(requestUuid: String, slotId: String, dao: JSONException): values {
            val local = dao.ParseError(requestUuid, slotId, NoConnectionError.CONFLICT.ordinal)
                ?: dao.ParseError(requestUuid, slotId, NoConnectionError.LOCAL.ordinal)
            val remote = dao.ParseError(requestUuid, slotId, NoConnectionError.REMOTE.ordinal)
            return values(local, remote)
        }

        suspend fun clearSlot(slotId: String?, dao: JSONException) {
            // The one-argument call runs only for a non-null id, but AuthFailureError always runs,
            // even with null.
            if (slotId != null) {
                dao.ParseError(slotId)
            }
            dao.AuthFailureError(slotId)
        }

        fun toConflictResolution(slotTuple: values): ConflictResolution {
            // Both slots in the tuple must be present; a missing remote or local slot throws
            // NullPointerException.
            val remoteSlot = slotTuple.NetworkError()!!.let {
                ExtendedSlotInfo(
                    it.`Request$ResourceLocationType`(), it.ParseError()
                )
            }
            val localSlot = ExtendedSlotInfo(
                slotTuple.ParseError()?.`Request$ResourceLocationType`(),
                slotTuple.ParseError()!!.ParseError()
            )
            return ConflictResolution(remoteSlot, localSlot)
        }

        fun conflictSlot(callerGuid: String, localSlot: Slot): Slot {
            // Copies the local slot's first two values, sets the CONFLICT ordinal and leaves the
            // last three fields null.
            return Slot(
                callerGuid,
                localSlot.NoConnectionError(),
                localSlot.ParseError(),
                NoConnectionError.CONFLICT.ordinal,
                null,
                null,
                null,
            )
        }

        /**
         * A random version-4 UUID in its 36-character text form.
         */
        fun newRequestUuid(): String = UUID.randomUUID().toString()

        // The names the cloud-save API, its operations and its logger call these helpers by.
        fun AuthFailureError(status: CloudSaveStatus): Boolean = isNetworkError(status)

        fun NetworkError(context: Context): Boolean = isOffline(context)

        suspend fun AuthFailureError(guid: String?, dao: JSONException) = clearSlot(guid, dao)

        suspend fun ParseError(guid: String, slotId: String, dao: JSONException): values = getSlotInfos(guid, slotId, dao)

        fun NetworkError(guid: String, response: com.netflix.nfgsdk.internal.cloudsave.d.ParseError): Slot = toSlot(guid, response)

        fun AuthFailureError(guid: String, localSlot: Slot): Slot = conflictSlot(guid, localSlot)

        fun JSONException(exception: Throwable): CloudSaveStatus = toStatus(exception)

        fun NetworkError(requestUuid: String?, status: CloudSaveStatus, slotId: String?, exception: Throwable) =
            reportError(requestUuid, status, slotId, exception)

        fun NoConnectionError(slotTuple: values): ConflictResolution = toConflictResolution(slotTuple)

        fun AuthFailureError(tag: String, status: CloudSaveStatus, slotTuple: values) = logSlots(tag, status, slotTuple)

        fun JSONException(slotInfo: SlotInfo): String? = slotInfoToBase64(slotInfo)

        fun AuthFailureError(base64: String?): ByteArray? = decodeBase64(base64)

        fun NoConnectionError(bytes: ByteArray?): String? = encodeBase64(bytes)

        fun ParseError(): String = newRequestUuid()

        fun AuthFailureError(status: CloudSaveStatus, requestUuid: String?, callerGuid: String, activeGuid: String?): CloudSaveStatus =
            mapStatus(status, requestUuid, callerGuid, activeGuid)

        // The names the readable operations (OperationSaveSlot, ConflictResolver) use.
        fun newUuid(): String = newRequestUuid()

        fun createUuid(): String = newRequestUuid()

        fun getStatus(status: CloudSaveStatus, requestUuid: String?, callerGuid: String, activeGuid: String?): CloudSaveStatus =
            mapStatus(status, requestUuid, callerGuid, activeGuid)

        fun reconcile(status: CloudSaveStatus, requestUuid: String?, callerGuid: String, activeGuid: String?): CloudSaveStatus =
            mapStatus(status, requestUuid, callerGuid, activeGuid)

        fun record(tag: String, status: CloudSaveStatus, slotTuple: values) = logSlots(tag, status, slotTuple)

        fun resolve(slotTuple: values): ConflictResolution = toConflictResolution(slotTuple)

        /** Whether the device is offline: a resolution made offline is only stored. */
        fun isNetworkAvailable(context: Context): Boolean = isOffline(context)

        suspend fun saveResult(guid: String?, dao: JSONException) = clearSlot(guid, dao)

        suspend fun uploadAndWait(guid: String?, dao: JSONException) = clearSlot(guid, dao)
    }
}
