/*
 * Unlocks achievements for the current profile in one of two ways: offline it only queues the
 * entry locally, and online it sends the unlock to the server and writes the server's answer back.
 * The online path runs a sync first, marks the entry as awaiting server unlock, calls the network,
 * and then turns the reply into database changes. Both paths return a profile-switch failure if
 * the current profile changed during the call. The companion's sendPendingUnlocks is a separate
 * batch path: it times out stale awaiting entries, then resends the rest in chunks of ten and
 * persists and logs each result.
 */
package com.netflix.games.achievements.e

import android.content.Context
import android.os.SystemClock
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementClock
import com.netflix.games.achievements.AchievementModel
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.UnlockAchievementResult
import com.netflix.games.achievements.a.AchievementNetwork
import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.first

/**
 * Handles achievement unlocking logic, including offline unlocks and syncing.
 */
class AchievementUnlocker(
    private val context: Context,
    private val userAgent: UserAgent,
    private val databaseManager: AchievementDatabase,
    private val achievementNetwork: AchievementNetwork
) {

    /**
     * Unlocks an achievement for the current profile, syncing pending unlocks first.
     */
    suspend fun unlockAchievement(achievementId: String, offline: Boolean): UnlockAchievementResult {

        // Nothing can be looked up without a selected profile, so the call fails at once and
        // reports the requested id through the achievementOf placeholder.
        val guid = userAgent.getCurrentProfileGuid()
            ?: return UnlockAchievementResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievementOf(achievementId))

        // The offline path never syncs and never touches the network.
        if (offline) return unlockOffline(guid, achievementId)

        // Read a second time so that a profile switch during the suspending calls below can be
        // detected.
        val userIdOnEntry = userAgent.getCurrentProfileGuid()

        syncOfflineUnlocks(guid)

        // Only the first loaded entry is used, and a missing entry fails as an unknown
        // achievement.
        val entry = databaseManager.loadEntries(guid, listOf(achievementId)).firstOrNull()
            ?: return UnlockAchievementResult.Failure(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, achievementOf(achievementId))

        // An entry that is already unlocked returns success without any network call, with its
        // locked flag taken from the same stored state.
        if (AchievementState.isUnlocked(entry.state())) {
            return UnlockAchievementResult.Success(
                AchievementModel.Basic(
                    entry.achievementId(),
                    AchievementState.isLocked(entry.state())
                )
            )
        }

        // An entry that is already awaiting the server is kept as it is, timestamp included; any
        // other entry has its timestamp cleared and its state set to awaiting.
        val updatedEntry = if (AchievementState.isAwaitingServer(entry.state())) {
            entry
        } else {
            entry.copy(timestamp = null, state = AchievementState.LOCKED_AWAIT_SERVER_UNLOCK)
        }

        // The awaiting state is written before the network call, so it is stored even if the call
        // fails or never returns.
        databaseManager.updateEntry(updatedEntry)

        val unlockResultList = achievementNetwork.unlock(guid, listOf(updatedEntry))

        // resolveUnlock makes its database writes here, before the profile check, so those writes
        // stay in place even when the profile-switch failure is returned.
        val unlockResult = resolveUnlock(unlockResultList, guid, updatedEntry)

        // The profile changed while the unlock was in flight
        if (userAgent.getCurrentProfileGuid() != userIdOnEntry) {
            // This failure replaces whatever resolveUnlock returned, success included.
            return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
                achievementOf(achievementId)
            )
        }

        return unlockResult
    }

    private suspend fun syncOfflineUnlocks(profileGuid: String) {

        // Returns without syncing when the first value emitted by observeCount is above zero, so
        // AchievementSync runs only when that count is zero or less.
        if (databaseManager.observeCount(profileGuid).first() > 0) return

        AchievementSync.sync(profileGuid, context, databaseManager, achievementNetwork)
    }

    private suspend fun unlockOffline(profileGuid: String, achievementId: String): UnlockAchievementResult {
        Log.d("nf_achievement_unlock", "unlockOffline $achievementId")
        // Read here to be compared at the end, while the entries themselves are loaded with the
        // profileGuid argument.
        val guid = userAgent.getCurrentProfileGuid()
        val isOfflineSyncPending = databaseManager.isOfflineSyncPending()

        // When isOfflineSyncPending is false, the call fails as an unknown achievement without
        // reading any entries.
        if (!isOfflineSyncPending) {
            return UnlockAchievementResult.Failure(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, achievementOf(achievementId))
        }

        val entries = databaseManager.loadEntries(profileGuid, listOf(achievementId))
        if (entries.isEmpty()) {
            return UnlockAchievementResult.Failure(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, achievementOf(achievementId))
        }

        // Queue eligible entries until the server confirms the unlock
        val pendingEntries = entries
            .filter { AchievementState.canQueueUnlock(it.state()) }
            .map { it.copy(timestamp = AchievementClock.now(), state = AchievementState.LOCKED_AWAIT_SERVER_UNLOCK) }

        // If no entry may be queued, the first loaded entry is returned unchanged and nothing is
        // written; otherwise only the queued copies are stored.
        val entry = if (pendingEntries.isEmpty()) {
            entries.first()
        } else {
            databaseManager.updateEntries(pendingEntries)
            pendingEntries.first()
        }

        // Success is reported even though the entry is still awaiting the server, and the locked
        // flag is whatever isLocked says for that state.
        val result = UnlockAchievementResult.Success(
            AchievementModel.Basic(
                entry.achievementId(),
                AchievementState.isLocked(entry.state())
            )
        )

        // The profile-switch failure replaces the success, but queued entries stay written.
        if (userAgent.getCurrentProfileGuid() != guid) {
            return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
                achievementOf(achievementId)
            )
        }

        return result
    }

    /**
     * Maps the network reply to a result and updates the database to match, looking only at the
     * first UnlockResult.
     */
    private suspend fun resolveUnlock(
        unlockResultList: List<AchievementNetwork.UnlockResult>,
        profileGuid: String,
        entry: AchievementEntry
    ): UnlockAchievementResult {
        if (unlockResultList.isEmpty()) {
            return UnlockAchievementResult.Failure(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, achievementOf(entry.achievementId()))
        }

        val unlockResult = unlockResultList.first()
        val stateFailed = unlockResult.status() != AchievementStatus.OK
        val errorUnknown = unlockResult.status() == AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT
        val errorArchived = unlockResult.status() == AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT

        return when {
            // An unknown or archived achievement removes the local entry, but only when the server
            // returned one, and the server's status is passed through as the failure.
            stateFailed && (errorUnknown || errorArchived) -> {
                unlockResult.entry()?.let { databaseManager.removeEntry(profileGuid, it.achievementId()) }
                UnlockAchievementResult.Failure(unlockResult.status(), achievementOf(entry.achievementId()))
            }
            // Any other failure puts the entry back to LOCKED, stamped with the current time.
            stateFailed -> {
                databaseManager.updateEntry(entry.copy(timestamp = AchievementClock.now(), state = AchievementState.LOCKED))
                UnlockAchievementResult.Failure(unlockResult.status(), achievementOf(entry.achievementId()))
            }
            else -> {
                val resultEntry = unlockResult.entry()
                // A status of OK without an entry is still a failure, carrying status OK, and the
                // database is left untouched, so the local entry stays awaiting.
                if (resultEntry == null) {
                    UnlockAchievementResult.Failure(unlockResult.status(), achievementOf(entry.achievementId()))
                } else {
                    databaseManager.updateEntry(resultEntry)
                    // The server's entry is stored before the profile is refreshed.
                    databaseManager.refreshProfile(profileGuid)
                    UnlockAchievementResult.Success(
                        AchievementModel.Basic(
                            resultEntry.achievementId(),
                            AchievementState.isLocked(resultEntry.state())
                        )
                    )
                }
            }
        }
    }

    companion object {

        /**
         * A placeholder for failure results, built only from the id, with the flag the success
         * results fill from isLocked set to true.
         */
        fun achievementOf(name: String): Achievement = AchievementModel.Basic(name, true)

        /**
         * Times out stale pending unlocks and resends awaiting unlocks,
         * first for the given profile, then for every other profile.
         */
        suspend fun sendPendingUnlocks(
            profileGuid: String,
            database: AchievementDatabase,
            network: AchievementNetwork,
            eventLogger: AchievementEventLogger,
        ) {
            // The timeout runs first, so entries it resets to LOCKED are already stored when the
            // awaiting list is loaded again for sending.
            timeOutPendingUnlocks(profileGuid, database, eventLogger)
            sendAwaitUnlockEventsOfProfile(profileGuid, database, network, eventLogger)

            // map is used only for its side effects, so the other profiles are handled one after
            // another.
            database.loadProfileGuids()
                .filter { it != profileGuid }
                .map { otherProfileGuid ->
                    timeOutPendingUnlocks(otherProfileGuid, database, eventLogger)
                    sendAwaitUnlockEventsOfProfile(otherProfileGuid, database, network, eventLogger)
                }
        }

        private suspend fun timeOutPendingUnlocks(
            profileGuid: String,
            database: AchievementDatabase,
            eventLogger: AchievementEventLogger,
        ) {
            val entries = database.loadAwaitingUnlock(profileGuid)
            if (entries.isEmpty()) return

            // An entry times out only when its creation time has passed the clock's timeout and
            // its event id is also eligible.
            val timedOutEntries = entries
                .filter { AchievementClock.isTimedOut(it.createdAt()) && AchievementClock.isEligible(it.eventId()) }
                .map { entry ->
                    val eventId = entry.eventId()
                    val status = AchievementStatus.ERROR_TIMED_OUT.name
                    val ids = listOf(entry.achievementId())
                    val metadata = database.loadMetadata(profileGuid, listOf(entry.achievementId()))
                    // Each timed-out entry is logged as ERROR_TIMED_OUT with its own metadata,
                    // before its state is reset.
                    eventLogger.logUnlockResult(eventId, status, ids, metadata)
                    entry.copy(timestamp = null, state = AchievementState.LOCKED)
                }

            // Called even when the filtered list is empty.
            database.storeEntries(timedOutEntries)
        }

        private suspend fun sendAwaitUnlockEventsOfProfile(
            profileGuid: String,
            database: AchievementDatabase,
            network: AchievementNetwork,
            eventLogger: AchievementEventLogger,
        ) {
            val entries = database.loadAwaitingUnlock(profileGuid)
            if (entries.isEmpty()) return

            Log.d("nf_achievement_unlock", "sendAwaitUnlockEventsOfProfile $profileGuid")
            sendUnlocks(profileGuid, entries, database, network, eventLogger)
        }

        private suspend fun sendUnlocks(
            profileGuid: String,
            entries: List<AchievementEntry>,
            database: AchievementDatabase,
            network: AchievementNetwork,
            eventLogger: AchievementEventLogger,
        ) {
            // Unlocks are sent to the server in batches of 10
            for (batch in entries.chunked(10)) {
                // The elapsed time is measured only for the debug log.
                val start = SystemClock.elapsedRealtime()
                val results = network.unlock(profileGuid, batch)
                val end = SystemClock.elapsedRealtime()
                Log.d("nf_achievement_unlock", "$profileGuid unlock (${batch.size}) took ${end - start} ms")
                // Each batch is persisted and logged before the next one is sent, so if a later
                // call throws, the earlier batches are already written.
                handleUnlockResults(results, eventLogger, database, profileGuid)
            }
        }

        private suspend fun handleUnlockResults(
            results: List<AchievementNetwork.UnlockResult>,
            eventLogger: AchievementEventLogger,
            database: AchievementDatabase,
            profileGuid: String,
        ) {
            val successList = ArrayList<AchievementEntry>()
            val unknownList = ArrayList<AchievementEntry>()
            val pendingList = ArrayList<AchievementEntry>()
            // An empty reply leaves every entry of the batch as it was.
            if (results.isEmpty()) return

            results.map { sortResult(it, successList, unknownList, pendingList) }

            // Results are persisted before they are logged, and only the success and unknown lists
            // are logged.
            persistResults(successList, unknownList, pendingList, profileGuid, database)
            logResults(successList, unknownList, eventLogger, profileGuid, database)
        }

        /**
         * Writes the sorted unlock results to the database.
         */
        private suspend fun persistResults(
            successList: MutableList<AchievementEntry>,
            unknownList: MutableList<AchievementEntry>,
            pendingList: MutableList<AchievementEntry>,
            profileGuid: String,
            database: AchievementDatabase,
        ) {
            if (successList.isNotEmpty()) {
                database.updateEntries(successList)
            }

            if (unknownList.isNotEmpty()) {
                database.removeEntries(unknownList)
            }

            if (pendingList.isEmpty()) return

            // Entries whose result was ERROR_INTERNAL go to incrementEntries and are neither
            // removed nor logged.
            database.incrementEntries(profileGuid, pendingList)
        }

        private suspend fun logResults(
            successList: List<AchievementEntry>,
            unknownList: List<AchievementEntry>,
            eventLogger: AchievementEventLogger,
            profileGuid: String,
            database: AchievementDatabase,
        ) {
            // map is used only for side effects, and every successful entry is logged with status
            // OK and its own metadata.
            successList.map { entry ->
                val eventId = entry.eventId()
                val status = AchievementStatus.OK.name
                val ids = listOf(entry.achievementId())
                val metadata = database.loadMetadata(profileGuid, listOf(entry.achievementId()))
                eventLogger.logUnlockResult(eventId, status, ids, metadata)
            }

            unknownList.map { entry ->
                val eventId = entry.eventId()
                // Archived results also land in this list, so they are logged as
                // ERROR_UNKNOWN_ACHIEVEMENT as well.
                val status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT.name
                val ids = listOf(entry.achievementId())
                val metadata = database.loadMetadata(profileGuid, listOf(entry.achievementId()))
                eventLogger.logUnlockResult(eventId, status, ids, metadata)
            }
        }

        /**
         * Fills the three caller-owned lists and drops any result without an entry; statuses not
         * matched here are ignored, so their entries keep their stored state.
         */
        fun sortResult(
            result: AchievementNetwork.UnlockResult,
            successEntries: MutableList<AchievementEntry>,
            unknownEntries: MutableList<AchievementEntry>,
            incrementEntries: MutableList<AchievementEntry>,
        ) {
            when {
                result.status() == AchievementStatus.OK ->
                    result.entry()?.let { successEntries.add(it) }

                result.status() == AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT || result.status() == AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT ->
                    result.entry()?.let { unknownEntries.add(it) }

                result.status() == AchievementStatus.ERROR_INTERNAL ->
                    result.entry()?.let { incrementEntries.add(it) }
                else -> {
                }
            }
        }
    }
}
