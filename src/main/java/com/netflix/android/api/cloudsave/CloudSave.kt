package com.netflix.android.api.cloudsave

/**
 * Cloud save API handed out by NetflixSdkComponents.getCloudSave() (implementation:
 * nfgsdk/internal/cloudsave/AuthFailureError.kt). The current profile's save slots, named by the
 * game: list, read, save, delete, and settle a conflict between the device's copy and the
 * server's. Calls made offline work on the device's copy and are sent later. Each call answers
 * once through its callback.
 */
interface CloudSave {
    fun getSlotIds(callback: GetSlotIdsCallback)

    fun readSlot(slotId: String, callback: ReadSlotCallback)

    fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: SaveSlotCallback)

    fun deleteSlot(slotId: String, callback: DeleteSlotCallback)

    fun resolveConflict(slotId: String, resolution: CloudSaveResolution, callback: ResolveConflictCallback)

    /** What every result carries: the outcome of the call. */
    abstract class CallbackResult {
        abstract val status: CloudSaveStatus
    }

    data class GetSlotIdsResult(val slotIds: List<String>, override val status: CloudSaveStatus) : CallbackResult()

    /** The slot's data and timestamp; on SLOT_CONFLICT, [conflictResolution] holds both copies. */
    data class ReadSlotResult(
        val slotInfo: ExtendedSlotInfo,
        override val status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        val errorDescription: String? = null,
    ) : CallbackResult()

    data class SaveSlotResult(
        override val status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        val message: String? = null,
    ) : CallbackResult()

    data class DeleteSlotResult(
        override val status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        val errorDescription: String? = null,
    ) : CallbackResult()

    data class ResolveConflictResult(
        override val status: CloudSaveStatus,
        val errorDescription: String? = null,
    ) : CallbackResult()

    fun interface GetSlotIdsCallback {
        fun onResult(result: GetSlotIdsResult)
    }

    fun interface ReadSlotCallback {
        fun onResult(result: ReadSlotResult)
    }

    fun interface SaveSlotCallback {
        fun onResult(result: SaveSlotResult)
    }

    fun interface DeleteSlotCallback {
        fun onResult(result: DeleteSlotResult)
    }

    fun interface ResolveConflictCallback {
        fun onResult(result: ResolveConflictResult)
    }
}
