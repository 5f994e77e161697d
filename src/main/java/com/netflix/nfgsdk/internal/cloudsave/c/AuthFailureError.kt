/*
 * The cloud-save CL logger (implementation: CloudSaveLogger.kt). CloudSaveLogger.java is the same
 * interface under its readable names (getSaveKey … onError, with DefaultImpls for the defaults); it
 * would declare CloudSaveLogger twice, so it stays out of the build and its members are joined here.
 * Read, write and resolve requests are logged as sent, their responses as received with a status;
 * the slot table is summarised; errors are reported. The last four members take the forms the
 * callers use for a response without a message and a read request without a payload.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface AuthFailureError {
    /** The session id the events are logged under (getSaveKey). */
    fun AuthFailureError(): String?

    /** handleSlots: summarises the slot table. */
    fun NetworkError(slots: List<Slot>)

    /** logClReadRequest. */
    fun NetworkError(readType: CloudSaveReadType, playerId: String? = null, slotIndex: String? = null, payload: ByteArray? = null)

    /** logClReadResponse. */
    fun ParseError(readType: CloudSaveReadType, playerId: String? = null, slotIndex: String? = null, statusCode: String, payload: String? = null)

    /** logClWriteRequest. */
    fun NetworkError(writeType: CloudSaveWriteType, playerId: String? = null, slotIndex: String?, payload: ByteArray? = null)

    /** logClWriteResponse. */
    fun JSONException(writeType: CloudSaveWriteType, playerId: String? = null, slotIndex: String?, statusCode: String, payload: String? = null)

    /** logClResolveRequest. */
    fun AuthFailureError(resolution: CloudSaveResolution, playerId: String? = null, slotIndex: String? = null)

    /** logClResolveResponse. */
    fun ParseError(resolution: CloudSaveResolution, playerId: String? = null, slotIndex: String? = null, statusCode: String, payload: String? = null)

    /** onError. */
    fun NoConnectionError(status: CloudSaveStatus, throwable: Throwable)

    /** A read request (get ids, or read of a slot). */
    fun ParseError(readType: CloudSaveReadType, playerId: String? = null) = NetworkError(readType, playerId)

    /** A read response without a message. */
    fun AuthFailureError(readType: CloudSaveReadType, playerId: String?, slotIndex: String?, statusCode: String) =
        ParseError(readType, playerId, slotIndex, statusCode, null)

    /** A resolve response without a message. */
    fun AuthFailureError(resolution: CloudSaveResolution, playerId: String?, slotIndex: String?, statusCode: String) =
        ParseError(resolution, playerId, slotIndex, statusCode, null)

    /** A write response without a message. */
    fun NoConnectionError(writeType: CloudSaveWriteType, playerId: String?, slotIndex: String?, statusCode: String) =
        JSONException(writeType, playerId, slotIndex, statusCode, null)

    /** The session id, as the readable operations name it (reported with their errors). */
    val guid: String?
        get() = AuthFailureError()

    val profileGuid: String?
        get() = AuthFailureError()

    /** A write response without a message (readable name). */
    fun sendResponse(writeType: CloudSaveWriteType, slotId: String?, requestId: String?, statusCode: String) =
        JSONException(writeType, slotId, requestId, statusCode, null)

    companion object {
        /** A resolve response without a message (readable name). */
        fun report(client: AuthFailureError, resolution: CloudSaveResolution, slotId: String?, requestId: String?, statusCode: String) =
            client.ParseError(resolution, slotId, requestId, statusCode, null)
    }
}
