/*
 * The write-operation base (NetworkError) and its steps under the names the readable operations
 * (OperationSaveSlot, ConflictResolver) use.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

typealias CloudSaveOperation = NetworkError

/** The LOCAL row of the slot to write. */
fun NetworkError.createSlot(slotInfo: SlotInfo, reqUuid: String): Slot = NetworkError(slotInfo, reqUuid)

/** Stores the LOCAL row in place of the device's earlier ones. */
suspend fun NetworkError.insertSlot(slot: Slot) = ParseError(slot)

suspend fun NetworkError.mergeSlot(slot: Slot) = ParseError(slot)

/** Sends the LOCAL row to the server and settles the rows by the answer. */
suspend fun NetworkError.sendSlot(tag: String, slot: Slot) = JSONException(tag, slot)

suspend fun NetworkError.resolveLocal(tag: String, slot: Slot) = JSONException(tag, slot)

/** The failure result of a request that threw. */
suspend fun NetworkError.fail(tag: String, reqUuid: String, changeRequestId: String?, throwable: Exception) =
    JSONException(tag, reqUuid, changeRequestId, throwable)

suspend fun NetworkError.reportError(tag: String, reqUuid: String, changeRequestId: String?, throwable: Exception) =
    JSONException(tag, reqUuid, changeRequestId, throwable)
