/*
 * Turns cloud-save activity into Logger events by implementing AuthFailureError. Each public
 * override derives a length from the payload, chooses a read or write type, and passes them to one
 * of four private helpers. Those helpers build a CloudSaveReadRequest or CloudSaveWriteRequest
 * marked sent or received. NetworkError(slots) instead summarizes the whole slot list in one
 * SummarizeCloudSaveDB event, and NoConnectionError reports failures as ErrorOccurred. Every event
 * ends with reporter?.send(), so a null reporter yields null there.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.e.ServerError
import com.netflix.nfgsdk.internal.g.NetworkError

/**
 * reporter may be null; then no send() call happens and every event's last argument is null.
 */
internal class CloudSaveLogger(private val reporter : NetworkError?) : AuthFailureError {
	/**
	 * Response length is the size of ServerError.AuthFailureError.AuthFailureError(payload) as a
	 * Double, or null if that call returns null; the helper records the payload's own character
	 * count separately.
	 */
	override fun ParseError(readType : CloudSaveReadType, playerId : String?, slotIndex : String?, statusCode : String, payload : String?) {
		ParseError(playerId, slotIndex, statusCode, payload, ServerError.AuthFailureError.AuthFailureError(payload)?.size?.toDouble(), readType)
	}

	override fun NetworkError(slots : List<Slot>) {
		val records = ArrayList<CloudSaveDbRecord>()
		for (slot in slots) {
			// Matched against NoConnectionError ordinals, so reordering that enum changes the
			// mapping; any unmatched value, say 7, becomes SlotStatus.local.
			val status = when (slot.AuthFailureError()) {
				NoConnectionError.LOCAL.ordinal -> SlotStatus.local
				NoConnectionError.REMOTE.ordinal -> SlotStatus.remote
				NoConnectionError.CONFLICT.ordinal -> SlotStatus.conflict
				else -> SlotStatus.local
			}
			records.add(CloudSaveDbRecord(
				slot.NetworkError(),
				slot.ParseError()?.length?.toDouble(),
				status,
				slot.JSONException(),
				slot.ServerError(),
				slot.NoConnectionError()))
		}
		// One summary event covers the whole list; an empty list logs an empty array.
		Logger.logEvent(SummarizeCloudSaveDB(records.toTypedArray(), reporter?.send()))
	}

	override fun NetworkError(writeType : CloudSaveWriteType, playerId : String?, slotIndex : String?, payload : ByteArray?) {
		// The first length comes from ServerError.AuthFailureError.NoConnectionError(payload); the
		// helper also records the raw byte count.
		NetworkError(playerId, slotIndex, ServerError.AuthFailureError.NoConnectionError(payload)?.length?.toDouble(), payload, writeType)
	}

	override fun ParseError(resolution : CloudSaveResolution, playerId : String?, slotIndex : String?, statusCode : String, payload : String?) {
		// Only KEEP_REMOTE gives resolveSlotRemote; every other resolution logs as
		// resolveSlotLocal.
		val writeType = CloudSaveWriteType.resolveSlotLocal.takeUnless { resolution == CloudSaveResolution.KEEP_REMOTE } ?: CloudSaveWriteType.resolveSlotRemote
		JSONException(writeType, playerId, slotIndex, statusCode, payload)
	}

	override fun NetworkError(readType : CloudSaveReadType, playerId : String?, slotIndex : String?, payload : ByteArray?) {
		NetworkError(playerId, slotIndex, ServerError.AuthFailureError.NoConnectionError(payload)?.length?.toDouble(), payload, readType)
	}

	override fun AuthFailureError(resolution : CloudSaveResolution, playerId : String?, slotIndex : String?) {
		val writeType = CloudSaveWriteType.resolveSlotLocal.takeUnless { resolution == CloudSaveResolution.KEEP_REMOTE } ?: CloudSaveWriteType.resolveSlotRemote
		NetworkError(playerId, slotIndex, null, null, writeType)
	}

	override fun JSONException(writeType : CloudSaveWriteType, playerId : String?, slotIndex : String?, statusCode : String, payload : String?) {
		JSONException(writeType, playerId, slotIndex, statusCode, payload, ServerError.AuthFailureError.AuthFailureError(payload)?.size?.toDouble())
	}

	override fun NoConnectionError(status : CloudSaveStatus, throwable : Throwable) {
		// The throwable is wrapped as the cause of a CloudSaveException whose message falls back
		// to status.name when the throwable has none, then passed through Log.AuthFailureError for
		// the details field.
		Logger.logEvent(ErrorOccurred(ErrorType.cloudSave, ErrorDetails(status.name, status.value.toString(), null, Log.AuthFailureError(CloudSaveException(throwable.message ?: status.name, throwable)), null), reporter?.send()))
	}

	override fun AuthFailureError() : String? = reporter?.send()

	private fun ParseError(playerId : String?, slotIndex : String?, statusCode : String, payload : String?, responseLength : Double?, readType : CloudSaveReadType) {
		Logger.logEvent(CloudSaveReadRequest(
			slotIndex,
			payload?.length?.toDouble(),
			statusCode,
			responseLength,
			CloudSaveRequestStatus.received,
			readType,
			playerId,
			reporter?.send()))
	}

	private fun NetworkError(playerId : String?, slotIndex : String?, payloadLength : Double?, payload : ByteArray?, readType : CloudSaveReadType) {
		// A sent read always records StatusCode.OK.name and CloudSaveRequestStatus.sent, with the
		// raw byte count as the response length.
		Logger.logEvent(CloudSaveReadRequest(
			slotIndex,
			payloadLength,
			StatusCode.OK.name,
			payload?.size?.toDouble(),
			CloudSaveRequestStatus.sent,
			readType,
			playerId,
			reporter?.send()))
	}

	private fun NetworkError(playerId : String?, slotIndex : String?, payloadLength : Double?, payload : ByteArray?, writeType : CloudSaveWriteType) {
		Logger.logEvent(CloudSaveWriteRequest(
			slotIndex,
			payloadLength,
			StatusCode.OK.name,
			payload?.size?.toDouble(),
			CloudSaveRequestStatus.sent,
			writeType,
			playerId,
			reporter?.send()))
	}

	private fun JSONException(writeType : CloudSaveWriteType, playerId : String?, slotIndex : String?, statusCode : String, payload : String?, responseLength : Double?) {
		// A received write records the payload string's length and the caller's status code, with
		// the derived responseLength alongside.
		Logger.logEvent(CloudSaveWriteRequest(
			slotIndex,
			payload?.length?.toDouble(),
			statusCode,
			responseLength,
			CloudSaveRequestStatus.received,
			writeType,
			playerId,
			reporter?.send()))
	}
}
