/*
 * Keeps each profile's achievement entries in step between local storage and the network. Public
 * calls read the current profile GUID from userAgent and return an empty result or stop early when
 * it is null. syncAchievements first writes back matching entries of the current profile with a
 * fresh timestamp and the UNLOCKED_AWAIT_SERVER_NOTIFY state, then, unless achievementsOnly is
 * true, runs refreshAchievements. That pass handles the current profile first and then every other
 * GUID from storage: it marks entries UNLOCKED_NOTIFIED, sends them to the network in pages, and
 * stores the sorted results.
 */
package com.netflix.games.achievements.e

import android.content.Context
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.JSONException
import com.netflix.games.achievements.c.ParseError
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AuthFailureError
import com.netflix.games.achievements.db.ParseError as EntryState
import com.netflix.games.achievements.values
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Coordinates fetching and synchronising achievement data between the database and network.
 */
class AchievementSyncCoordinator(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: AuthFailureError,
    private val achievementNetwork: JSONException,
    private val achievementCl: ParseError
) {

    fun achievementsFlow(): Flow<List<AchievementEntry>> {
        // A missing user agent or profile gives a flow that emits one empty list, and storage is
        // not read.
        val profileGuid = userAgent?.currentProfileGuid ?: return flowOf(emptyList())
        return databaseManager.ParseError(profileGuid)
    }

    suspend fun syncAchievements(
        packageNames: List<String>,
        achievementsOnly: Boolean = values.NetworkError(context)
    ) {
        val profileGuid = userAgent?.currentProfileGuid
        // With no profile, achievements is null, so nothing is filtered or stored, and the refresh
        // branch below also returns when it reads the profile again.
        val achievements = if (profileGuid != null) databaseManager.AuthFailureError(profileGuid, packageNames) else null
        val achievementsUploaded = achievements
            ?.filter { EntryState.ServerError(it.EventSender()) }
            ?.map {
                // Each kept entry is copied with the current time and the new state, and the
                // copies, not the originals, are written back below.
                it.NetworkError(
                    lastUpdated = values.NetworkError(),
                    valueToStore = EntryState.UNLOCKED_AWAIT_SERVER_NOTIFY
                )
            }

        // Only null is skipped here, so an empty filtered list is still passed to storage.
        if (achievementsUploaded != null) databaseManager.AuthFailureError(achievementsUploaded)
        if (!achievementsOnly) {
            // The profile is read a second time, so a profile change after the first read sends
            // the refresh to the newer GUID.
            val realProfileId = userAgent?.currentProfileGuid ?: return
            refreshAchievements(realProfileId, databaseManager, achievementNetwork, achievementCl)
        }
    }

    suspend fun fetchAchievements(): List<AchievementEntry> {
        val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()
        // The stored entries are read only after this call returns.
        NoConnectionError.AuthFailureError(profileGuid, context, databaseManager, achievementNetwork)
        return databaseManager.JSONException(profileGuid)
    }

    // the names the game-features agent calls these by
    fun AuthFailureError() = achievementsFlow()

    suspend fun NoConnectionError() = fetchAchievements()

    companion object {

        // Ten entries per network request, so 23 entries are sent as pages of 10, 10 and 3.
        private const val UPDATE_PAGE_SIZE = 10

        // Only the keys are passed, so achievementsOnly takes its context-based default.
        suspend fun ParseError(instance: AchievementSyncCoordinator, achievementKeys: List<String>) = instance.syncAchievements(achievementKeys)

        suspend fun refreshAchievements(
            profileId: String,
            databaseManager: AuthFailureError,
            networkManager: JSONException,
            clManager: ParseError
        ) {
            // For each profile, marking finishes before syncEntries reads that profile's entries
            // again.
            markNotified(profileId, databaseManager)
            syncEntries(profileId, databaseManager, networkManager, clManager)

            // The current profile is left out because it was handled just above, but a GUID listed
            // twice would be processed twice.
            val otherProfiles = databaseManager.JSONException()
                .filter { guid -> guid != profileId }

            otherProfiles.forEach { guid ->
                markNotified(guid, databaseManager)
                syncEntries(guid, databaseManager, networkManager, clManager)
            }
        }

        private suspend fun syncEntries(
            profileId: String,
            databaseManager: AuthFailureError,
            networkManager: JSONException,
            clManager: ParseError
        ) {
            val allEntries = databaseManager.NoConnectionError(profileId)
            // An empty profile returns before any chunking or network call.
            if (allEntries.isEmpty()) return
            processChunks(profileId, allEntries, databaseManager, networkManager, clManager)
        }

        private suspend fun markNotified(profileId: String, databaseManager: AuthFailureError) {
            val entries = databaseManager.NoConnectionError(profileId)
            if (entries.isEmpty()) return

            // Only entries that pass both checks are copied as UNLOCKED_NOTIFIED, and the list is
            // stored even when nothing matched.
            val updated = entries
                .filter { values.ParseError(it.valueOf()) && values.JSONException(it.reinitForVppa()) }
                .map { it.NetworkError(valueToStore = EntryState.UNLOCKED_NOTIFIED) }

            databaseManager.AuthFailureError(updated)
        }

        private suspend fun processChunks(
            profileId: String,
            allEntries: List<AchievementEntry>,
            databaseManager: AuthFailureError,
            networkManager: JSONException,
            clManager: ParseError
        ) {
            val chunks = allEntries.chunked(UPDATE_PAGE_SIZE)
            chunks.forEach { pageEntries ->
                val events = networkManager.NetworkError(profileId, pageEntries)
                // return@forEach skips only this page, and later pages are still sent.
                if (events.isEmpty()) return@forEach

                // The three lists are new for each page and are filled by the call below, so
                // dispatch and the notifications see only this page's results.
                val unlocked = mutableListOf<AchievementEntry>()
                val progressed = mutableListOf<AchievementEntry>()
                val lockedAgain = mutableListOf<AchievementEntry>()

                events.forEach {
                    com.netflix.games.achievements.e.AuthFailureError.NoConnectionError(it, unlocked, progressed, lockedAgain)
                }
                dispatch(unlocked, progressed, lockedAgain, profileId, databaseManager)

                // Notifications are sent after dispatch has stored the page, and each one queries
                // databaseManager with a one-element list built from that entry.
                unlocked.forEach { entry ->
                    clManager.AuthFailureError(
                        AchievementStatus.OK,
                        entry.AuthFailureError(),
                        entry.reinitForVppa(),
                        databaseManager.ParseError(profileId, listOf(entry.AuthFailureError()))
                    )
                }
            }
        }

        private suspend fun dispatch(
            unlocked: List<AchievementEntry>,
            progressed: List<AchievementEntry>,
            lockedAgain: List<AchievementEntry>,
            profileId: String,
            databaseManager: AuthFailureError
        ) {
            // Each list goes through a different storage call, and an empty list makes no call;
            // only lockedAgain also passes the profile GUID.
            if (unlocked.isNotEmpty()) databaseManager.AuthFailureError(unlocked)
            if (progressed.isNotEmpty()) databaseManager.ParseError(progressed)
            if (lockedAgain.isNotEmpty()) databaseManager.NoConnectionError(profileId, lockedAgain)
        }
    }
}
