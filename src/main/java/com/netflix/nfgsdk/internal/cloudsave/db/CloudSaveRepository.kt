/*
 * Wraps a Room database of save slots behind suspend methods that forward straight to its DAO,
 * plus helpers that filter, report or log slot lists. openDatabase must run first, because it
 * assigns the lateinit database that the lazy dao reads on first use. reportSlots hands its query
 * result to the optional callback given at construction.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log

class CloudSaveRepository(
    private val context: Context,
    private val callback: com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError?,
) {
    private val databaseName = "cloud_save_db"
    private val encryptionKeyName = "cloud_save_encryption_key"
    private val prefs = com.netflix.nfgsdk.internal.e.b.NoConnectionError(context, encryptionKeyName)
    /**
     * Lazy, so the DAO is fetched on the first repository call; any call before openDatabase
     * throws UninitializedPropertyAccessException from the lateinit field.
     */
    private val dao by lazy { cloudSaveDatabase.ParseError() }
    private lateinit var cloudSaveDatabase: CloudSaveDatabase

    suspend fun saveSlot(slot: Slot) =
        dao.AuthFailureError(slot)

    suspend fun saveRecord(accountId: String, slotId: String, contentHash: String) =
        dao.AuthFailureError(accountId, slotId, contentHash)

    suspend fun loadKeys(contentHash: String) =
        dao.NoConnectionError(contentHash)

    suspend fun fetchNames(accountId: String, contentHash: Int) =
        dao.NetworkError(accountId, contentHash)

    suspend fun findSlot(accountId: String, slotId: String, contentHash: String) =
        dao.NetworkError(accountId, slotId, contentHash)

    suspend fun getSlot(accountId: String, slotId: String, contentHash: Int) =
        dao.JSONException(accountId, slotId, contentHash)

    suspend fun removeSlot(slot: Slot) =
        dao.NetworkError(slot.profileGuid, slot.slotId, slot.state)

    suspend fun setSlotState(accountId: String, slotId: String, contentHash: Int) =
        dao.NetworkError(accountId, slotId, contentHash)

    suspend fun updateSlotState(accountId: String, slotId: String, contentHash: Int) =
        dao.AuthFailureError(accountId, slotId, contentHash)

    /**
     * A non-null contentHash selects the filtered query and null selects the unfiltered one; with
     * no callback the query still runs but its result is dropped.
     */
    suspend fun reportSlots(contentHash: String?) {
        val slots = contentHash
            ?.let { dao.JSONException(it) }
            ?: dao.ParseError()
        callback?.NetworkError(slots)
    }

    suspend fun distinctSlotNames(contentHash: String): List<String> {
        val list = mutableListOf<String>()
        val unsynced = dao.JSONException(contentHash)
        // Slots whose state is REMOTE are skipped
        unsynced
            .filter {
                // The comparison uses the enum ordinal, so the slot state is stored as an Int
                // position in that enum.
                it.AuthFailureError() != com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.REMOTE.ordinal
            }
            .map { list.add(it.NoConnectionError()) }

        // distinct keeps the first occurrence of each name in order, so ["a","b","a"] becomes
        // ["a","b"].
        return list.distinct()
    }

    suspend fun readField(contentHash: String, accountId: String, slotId: Int) =
        dao.ParseError(contentHash, accountId, slotId)

    suspend fun logSlots(contentHash: String) {
        val slots = dao.JSONException(contentHash)
        for (slot in slots) {
            // Content is cut to at most 10 characters for the log: a 25-character content prints
            // its first 10 characters followed by "(25)".
            val content = slot.ParseError()
                ?.substring(0, slot.ParseError()!!.length.coerceAtMost(10))
                .orEmpty()
            // Keeps only the text after the last slash, so "x/y/z" gives "z"; a value with no
            // slash is kept whole.
            val snapshotId = slot.NetworkError()?.substringAfterLast("/")
            val contentLength = slot.ParseError()?.length
            Log.NetworkError("nf_cloudsave_db", "slotId:${slot.NoConnectionError()}, state:${
                com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError.JSONException(
                    slot.AuthFailureError()
                )
            }, requestId:${slot.ServerError()} content:$content($contentLength), snapshotId:$snapshotId, remoteTimestamp: ${slot.`Request$ResourceLocationType`()}")
        }
    }

    // The names the cloud-save operations (cloudsave/e) call the store by.
    fun AuthFailureError() = openDatabase()

    suspend fun AuthFailureError(slot: Slot) = saveSlot(slot)

    suspend fun ParseError(slot: Slot) = saveSlot(slot)

    suspend fun JSONException(guid: String, slotId: String, requestUuid: String) = saveRecord(guid, slotId, requestUuid)

    suspend fun NetworkError(guid: String, slotId: String, requestUuid: String): Slot? = findSlot(guid, slotId, requestUuid)

    suspend fun NetworkError(guid: String, slotId: String, state: Int) = setSlotState(guid, slotId, state)

    suspend fun AuthFailureError(guid: String, slotId: String, state: Int) = updateSlotState(guid, slotId, state)

    suspend fun NoConnectionError(guid: String, slotId: String, state: Int): String? = getSlot(guid, slotId, state)

    suspend fun ParseError(guid: String, slotId: String, storageLocation: Int): Slot? = readField(guid, slotId, storageLocation)

    suspend fun NetworkError(guid: String): List<String> = loadKeys(guid)

    suspend fun JSONException(guid: String): List<String> = distinctSlotNames(guid)

    suspend fun NetworkError(guid: String, state: Int): List<String> = fetchNames(guid, state)

    suspend fun ParseError(guid: String) = logSlots(guid)

    suspend fun AuthFailureError(guid: String?) = reportSlots(guid)

    suspend fun loadSlot(guid: String, slotId: String, state: Int): Slot? = readField(guid, slotId, state)

    /** Deletes the slot's rows in every state but the given one (keep-remote drops the device's copies). */
    suspend fun deleteSlot(guid: String, slotId: String, state: Int) = updateSlotState(guid, slotId, state)

    fun openDatabase() {
        // When this check on prefs returns false, the existing database file is deleted before a
        // new database is built.
        if (!prefs.ParseError()) {
            context.deleteDatabase(databaseName)
        }

        // The builder is handed to prefs, and whatever prefs returns is built and stored as the
        // database.
        cloudSaveDatabase = prefs
            .NoConnectionError(
                Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName)
            )
            .build()
    }
}
