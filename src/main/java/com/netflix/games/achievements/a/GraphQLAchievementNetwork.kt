/*
 * Each call first copies the client field into a local and returns a fallback when none has been
 * set: null for the fetch, ERROR_NETWORK per entry for unlock, and an empty list for the read
 * receipt. Server answers are matched back to the caller's entries by achievement name. Successful
 * items come back as copies of those entries with a new state, a server timestamp and a zeroed
 * retry count. CancellationException is always rethrown, so cancelling the coroutine is never
 * reported as a network failure.
 */
package com.netflix.games.achievements.a

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.c.AchievementLogger
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.db.AchievementType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.endSession
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * AchievementNetwork over GraphQL: the Achievements query (definitions and the profile's state),
 * the unlockAchievements and markAchievementsAsRead (read receipt) mutations, each sent for the profile. Failures are logged as CL
 * achievement errors and reported as ERROR_NETWORK.
 */
class GraphQLAchievementNetwork(private val cl: AchievementLogger) : AchievementNetwork {
    /**
     * Volatile makes a client set on one thread visible to calls on others. Each method reads the
     * field once, so a client swapped mid-call does not affect a call already running.
     */
    @Volatile
    private var client: com.netflix.nfgsdk.internal.graphql.a.ParseError? = null

    /**
     * Replaces any earlier client; calls already in progress keep the one they read.
     */
    override fun NetworkError(client: com.netflix.nfgsdk.internal.graphql.a.ParseError) {
        this.client = client
    }

    override suspend fun ParseError(profileGuid: String): AchievementNetwork.FetchResult? {
        // A missing client gives null rather than a failure result, so a caller can tell "no
        // client yet" apart from ERROR_NETWORK.
        val client = client ?: return null
        return try {
            val response = client.JSONException(com.netflix.nfgsdk.internal.graphql.data.AuthFailureError(), profileId = profileGuid)
            val data = response.data
            // Data that comes with errors counts as a full failure; no partial list is returned,
            // and the entries are null.
            if (data == null || response.hasErrors()) {
                Log.w(TAG, "achievements fetch failed: ${response.errors}")
                cl.logError(AchievementStatus.ERROR_NETWORK, AchievementActionType.listAchievements, 0, null, null)
                return AchievementNetwork.FetchResult(AchievementStatus.ERROR_NETWORK, null)
            }
            // Every server achievement becomes a fresh entry built by toEntry, with retry counts
            // at zero and type STANDARD, not a copy of any stored entry.
            AchievementNetwork.FetchResult(AchievementStatus.OK, data.NetworkError().map { toEntry(profileGuid, it.ParseError()) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "achievements fetch failed: $e")
            cl.logError(AchievementStatus.ERROR_NETWORK, AchievementActionType.listAchievements, 0, null, e)
            AchievementNetwork.FetchResult(AchievementStatus.ERROR_NETWORK, null)
        }
    }

    override suspend fun unlock(profileGuid: String, entries: List<AchievementEntry>): List<AchievementNetwork.UnlockResult> {
        // With no client, one ERROR_NETWORK result is returned for each entry, and nothing is
        // logged.
        val client = client ?: return entries.map { AchievementNetwork.UnlockResult(AchievementStatus.ERROR_NETWORK, it) }
        // associateBy keeps the last entry for a repeated name, so two entries both named "win"
        // map to the second one.
        val byName = entries.associateBy { it.name }
        return try {
            // The key is the profile and the name joined by a colon. For example, profile "p1" and
            // achievement "win" give "p1:win", so a retry of the same unlock sends the same key.
            val mutation = UnlockAchievementsMutation(entries.map { flushPriorityEvent(it.name, idempotentKey(profileGuid, it)) })
            val response = client.JSONException(mutation, profileId = profileGuid)
            val data = response.data
            // A response error or missing data marks every entry ERROR_INTERNAL, not
            // ERROR_NETWORK, and unlike a thrown exception it is not logged to CL.
            if (data == null || response.hasErrors()) {
                Log.w(TAG, "unlock failed: ${response.errors}")
                return entries.map { AchievementNetwork.UnlockResult(AchievementStatus.ERROR_INTERNAL, it) }
            }
            // mapNotNull drops items of none of the three kinds and successes whose name matches
            // no entry, so the result can be shorter than entries.
            data.ngpAchievement_unlock.mapNotNull { item ->
                val success = item.onNGPAchievement_UnlockSuccess
                val unknown = item.onNGPAchievement_UnknownAchievementError
                val archived = item.onNGPAchievement_ArchivedAchievementError
                when {
                    // A success moves the entry to UNLOCKED_NOTIFY_USER with the server's unlock
                    // time, which is null if millis cannot parse it, and resets unlockRetryCount.
                    success != null -> byName[success.achievementName]?.let {
                        AchievementNetwork.UnlockResult(
                            AchievementStatus.OK,
                            it.copy(state = AchievementState.UNLOCKED_NOTIFY_USER, unlockTimestamp = millis(success.unlockedAt), unlockRetryCount = 0)
                        )
                    }
                    // On an unknown-name or archived error the result is still kept, but its entry
                    // is null when the name matches no entry sent.
                    unknown != null -> AchievementNetwork.UnlockResult(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, byName[unknown.achievementName])
                    archived != null -> AchievementNetwork.UnlockResult(AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT, byName[archived.achievementName])
                    else -> null
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "unlock failed: $e")
            // Only the first entry's name goes into the CL error, even when several were sent.
            cl.logError(AchievementStatus.ERROR_NETWORK, AchievementActionType.achievementUnlock, 0, entries.firstOrNull()?.name, e)
            entries.map { AchievementNetwork.UnlockResult(AchievementStatus.ERROR_NETWORK, it) }
        }
    }

    override suspend fun NetworkError(profileGuid: String, entries: List<AchievementEntry>): List<AchievementNetwork.UnlockResult> {
        // Without a client nothing is reported back, so every entry stays in its current state.
        val client = client ?: return emptyList()
        val byName = entries.associateBy { it.name }
        return try {
            val mutation = canSendEvent(entries.map { endSession(it.name, idempotentKey(profileGuid, it)) })
            val response = client.JSONException(mutation, profileId = profileGuid)
            val data = response.data
            if (data == null || response.hasErrors()) {
                Log.w(TAG, "read receipt failed: ${response.errors}")
                // As with unlock, an error response marks every entry ERROR_INTERNAL.
                return entries.map { AchievementNetwork.UnlockResult(AchievementStatus.ERROR_INTERNAL, it) }
            }
            data.ngpAchievement_unlockedMarkAsRead.mapNotNull { item ->
                val read = item.onNGPAchievement_MarkAsReadSuccess
                val unknown = item.onNGPAchievement_UnknownAchievementError
                when {
                    // A read success moves the entry to UNLOCKED_NOTIFIED, sets
                    // notificationTimestamp from readAt and resets notifyRetryCount.
                    read != null -> byName[read.achievementName]?.let {
                        AchievementNetwork.UnlockResult(
                            AchievementStatus.OK,
                            it.copy(state = AchievementState.UNLOCKED_NOTIFIED, notificationTimestamp = millis(read.readAt), notifyRetryCount = 0)
                        )
                    }
                    // Only unknown-name errors are handled here; the archived case from unlock has
                    // no branch, so such items are dropped.
                    unknown != null -> AchievementNetwork.UnlockResult(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, byName[unknown.achievementName])
                    else -> null
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // offline: the entries stay waiting for the server
            Log.w(TAG, "read receipt failed: $e")
            // Unlike unlock, a thrown exception here is not logged to CL and yields no per-entry
            // results.
            emptyList()
        }
    }

    /**
     * The state comes from three inputs: unlocked when the unlocked status is present, notified
     * when it has a markedReadAt, and hidden only from the locked status's isHidden flag.
     */
    private fun toEntry(profileGuid: String, achievement: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError): AchievementEntry {
        val definition = achievement.definition?.networkError
        val unlocked = achievement.status.request.authFailureError
        val locked = achievement.status.request.noConnectionError
        return AchievementEntry(
            profileGuid = profileGuid,
            name = achievement.name,
            title = definition?.title,
            lockedDescription = definition?.lockedDescription,
            unlockedDescription = definition?.unlockedDescription,
            lockedIconUrl = definition?.lockedIconUrl?.toString(),
            unlockedIconUrl = definition?.unlockedIconUrl?.toString(),
            unlockTimestamp = unlocked?.let { millis(it.unlockedAt) },
            notificationTimestamp = unlocked?.markedReadAt?.let { millis(it) },
            remoteCreateTimestamp = definition?.createdAt?.let { millis(it) },
            achievementType = AchievementType.STANDARD,
            statName = null,
            statThresholdValue = 0,
            state = AchievementState.stateFor(
                hidden = locked?.isHidden == true,
                locked = unlocked == null,
                notified = unlocked?.markedReadAt != null
            ),
            unlockRetryCount = 0,
            notifyRetryCount = 0
        )
    }

    private fun idempotentKey(profileGuid: String, entry: AchievementEntry) = "$profileGuid:${entry.name}"

    // DateTime scalars come as epoch milliseconds or as ISO-8601 text
    private fun millis(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: runCatching { Instant.parse(value).toEpochMilli() }.getOrNull()
        else -> null
    }

    /**
     * The log tag shared by every warning in this class.
     */
    private companion object {
        const val TAG = "nf_achievement_network"
    }
}
