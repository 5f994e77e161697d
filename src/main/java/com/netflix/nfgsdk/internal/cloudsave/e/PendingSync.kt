package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl as NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError as CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException as DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

/**
 * Syncs the locally pending [Slot]s of a caller while the device is online.
 */
class PendingSync constructor(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdk,
    private val databaseManager: DatabaseManager,
    private val cloudSaveCl: CloudSaveClient
) {

    /**
     * TAG prefixes every log line here and is also handed to the pending-delete helper's
     * NetworkError call.
     */
    companion object {
        private const val TAG = "nf_cloudsave_syncPending"
    }

    // A slot flagged by valueOf() is a pending delete; any other pending slot keeps the local data
    private suspend fun handleSlot(slot: Slot) {
        if (slot.valueOf()) {
            handlePendingDelete(slot)
        } else {
            resolveKeepLocal(slot)
        }
    }

    /**
     * Settles the slot by building a JSONException helper for slot.NoConnectionError() with
     * CloudSaveResolution.KEEP_LOCAL and running it, so the local copy wins for that slot.
     */
    private suspend fun resolveKeepLocal(slot: Slot) {
        JSONException(
            callerGuid,
            slot.NoConnectionError(),
            userAgent,
            netflixSdk,
            databaseManager,
            CloudSaveResolution.KEEP_LOCAL,
            cloudSaveCl
        ).JSONException()
    }

    // The names the read and get-ids operations call syncKey and syncPending by.
    suspend fun NetworkError(key: String) = syncKey(key)

    suspend fun ParseError() = syncPending()

    /**
     * Syncs a single key. It returns at once when the connectivity check reports offline, and also
     * when no LOCAL slot exists for this caller and key.
     */
    suspend fun syncKey(key: String) {
        if (ServerError.AuthFailureError.NetworkError(netflixSdk.AuthFailureError().ParseError())) {
            Log.NetworkError(TAG, "can't sync while offline, skipping")
            return
        }
        // The state is passed as the LOCAL entry's ordinal. Reordering that enum would change
        // which stored state is matched.
        val slot = databaseManager.ParseError(
            callerGuid,
            key,
            NoConnectionError.LOCAL.ordinal
        ) ?: return
        handleSlot(slot)
    }

    /**
     * Syncs every key the database lists for this caller in LOCAL state. It rereads each slot
     * before handling it, so a key whose slot has since gone is skipped.
     */
    suspend fun syncPending() {
        if (ServerError.AuthFailureError.NetworkError(netflixSdk.AuthFailureError().ParseError())) {
            Log.NetworkError(TAG, "can't sync while offline, skipping")
            return
        }
        val keys = databaseManager.NetworkError(callerGuid, NoConnectionError.LOCAL.ordinal)
        if (keys.isEmpty()) {
            return
        }
        // forEach is inline, so handleSlot can suspend inside it. Slots are handled one after
        // another, and an exception stops the remaining keys.
        return keys.forEach { key ->
            databaseManager.ParseError(callerGuid, key, NoConnectionError.LOCAL.ordinal)
                ?.let { slot ->
                    handleSlot(slot)
                }
        }
    }

    /**
     * Uses the same dependencies as resolveKeepLocal but no resolution. It passes TAG and the
     * whole slot to the ParseError helper.
     */
    private suspend fun handlePendingDelete(slot: Slot) {
        Log.NetworkError(TAG, "handling pending delete case")
        ParseError(
            callerGuid,
            slot.NoConnectionError(),
            userAgent,
            netflixSdk,
            databaseManager,
            cloudSaveCl
        ).NetworkError(TAG, slot)
    }
}
