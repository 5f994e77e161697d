/*
 * Queries of slot_table (SlotDao_Impl), all suspending. The repository (CloudSaveRepository) calls
 * them by the short names defined below the interface.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Every state argument here is a NoConnectionError ordinal (0 LOCAL, 1 REMOTE, 2 CONFLICT), the
 * number slot_table stores.
 */
interface SlotDao {
    suspend fun insert(slot: Slot)

    suspend fun deleteBySlotIdAndState(profileGuid: String, slotId: String, state: Int)

    suspend fun deleteByRequestUuid(profileGuid: String, slotId: String, requestUuid: String)

    /**
     * Keeps only the row in the given state; for example, state 1 removes the slot's LOCAL and
     * CONFLICT rows and leaves REMOTE.
     */
    suspend fun deleteNotState(profileGuid: String, slotId: String, state: Int)

    /**
     * Returns at most one row, since the primary key (profile_guid, slot_id, state) allows one row
     * per state.
     */
    suspend fun getSlotByState(profileGuid: String, slotId: String, state: Int): Slot?

    suspend fun getSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String): Slot?

    suspend fun getLastSnapshotId(profileGuid: String, slotId: String, state: Int): String?

    suspend fun getSlotsByProfile(profileGuid: String): List<Slot>

    suspend fun getSlotIdsByState(profileGuid: String, state: Int): List<String>

    suspend fun getSlotIdsByProfile(profileGuid: String): List<String>

    /**
     * Reads rows of every profile, unlike getSlotsByProfile.
     */
    suspend fun getAllSlots(): List<Slot>
}

internal suspend fun SlotDao.AuthFailureError(slot: Slot) = insert(slot)

/**
 * These overloads differ only in the third parameter's type: a String requestUuid deletes that
 * request's row, while the Int form below deletes every other state.
 */
internal suspend fun SlotDao.AuthFailureError(profileGuid: String, slotId: String, requestUuid: String) =
    deleteByRequestUuid(profileGuid, slotId, requestUuid)

/**
 * With a String third argument this looks up by request; an Int in that place picks the
 * NetworkError overload that deletes instead.
 */
internal suspend fun SlotDao.NetworkError(profileGuid: String, slotId: String, requestUuid: String) =
    getSlotByRequestUuid(profileGuid, slotId, requestUuid)

internal suspend fun SlotDao.NoConnectionError(profileGuid: String) = getSlotIdsByProfile(profileGuid)

internal suspend fun SlotDao.NetworkError(profileGuid: String, state: Int) = getSlotIdsByState(profileGuid, state)

internal suspend fun SlotDao.JSONException(profileGuid: String) = getSlotsByProfile(profileGuid)

internal suspend fun SlotDao.ParseError() = getAllSlots()

internal suspend fun SlotDao.NetworkError(profileGuid: String, slotId: String, state: Int) =
    deleteBySlotIdAndState(profileGuid, slotId, state)

/**
 * Deletes the rows whose state differs from the given one, not the given state itself.
 */
internal suspend fun SlotDao.AuthFailureError(profileGuid: String, slotId: String, state: Int) =
    deleteNotState(profileGuid, slotId, state)

internal suspend fun SlotDao.ParseError(profileGuid: String, slotId: String, state: Int) =
    getSlotByState(profileGuid, slotId, state)

internal suspend fun SlotDao.JSONException(profileGuid: String, slotId: String, state: Int) =
    getLastSnapshotId(profileGuid, slotId, state)
