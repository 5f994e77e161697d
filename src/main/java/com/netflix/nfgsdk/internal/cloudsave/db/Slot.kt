/*
 * One row of slot_table: a profile's save slot in one state (NoConnectionError: LOCAL = written on
 * the device and not yet confirmed by the server, REMOTE = the server's copy, CONFLICT = the
 * device's copy that lost to a newer server copy). content is the slot data in Base64; null
 * content marks a pending delete. last_snapshot_id is the server snapshot the row was based on,
 * request_uuid the write request that carries it, remote_timestamp the server's time of the copy.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "slot_table", primaryKeys = ["profile_guid", "slot_id", "state"])
data class Slot(
    @ColumnInfo(name = "profile_guid")
    val profileGuid: String,
    @ColumnInfo(name = "slot_id")
    val slotId: String,
    @ColumnInfo(name = "content")
    val content: String?,
    @ColumnInfo(name = "state")
    val state: Int,
    @ColumnInfo(name = "last_snapshot_id")
    val lastSnapshotId: String?,
    @ColumnInfo(name = "request_uuid")
    val requestUuid: String?,
    @ColumnInfo(name = "remote_timestamp")
    val remoteTimestamp: String?,
) {
    val isPendingDelete: Boolean
        get() = content == null

    fun JSONException(): String = profileGuid

    fun NoConnectionError(): String = slotId

    fun ParseError(): String? = content

    fun content(): String? = content

    fun AuthFailureError(): Int = state

    fun NetworkError(): String? = lastSnapshotId

    fun ServerError(): String? = requestUuid

    fun uuid(): String? = requestUuid

    fun `Request$ResourceLocationType`(): String? = remoteTimestamp

    fun valueOf(): Boolean = isPendingDelete
}

/** The (local, remote) pair of a slot under the name the readable save operation uses. */
typealias SlotRecord = values
