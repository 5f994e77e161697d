package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * The server's answer to a slot read, write or delete: the status, the slot, the snapshot the
 * server now holds (id, Base64 data, timestamp; on a conflict the newer server copy), the request
 * it answers and the server's description of a refusal.
 */
class ParseError(
    private val status: CloudSaveStatus,
    private val slotId: String,
    private val snapshotId: String?,
    private val timestamp: String?,
    private val data: String?,
    private val requestUuid: String,
    private val detail: String?,
) {
    fun NoConnectionError(): CloudSaveStatus = status

    fun ParseError(): String = slotId

    fun NetworkError(): String? = snapshotId

    fun JSONException(): String? = data

    fun ServerError(): String = requestUuid

    fun AuthFailureError(): String? = detail

    fun `Request$ResourceLocationType`(): String? = timestamp
}
