package com.netflix.games.achievements.e

import android.content.Context
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.JSONException
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.values
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Main entry point to fetch and listen to achievements.
 */
class NoConnectionError(
    private val context: Context,
    private val userAgent: com.netflix.mediaclient.service.user.UserAgent?,
    private val database: com.netflix.games.achievements.db.AuthFailureError,
    private val achievementNetwork: com.netflix.games.achievements.a.JSONException,
) {
    /**
     * Refreshes the achievements of the currently active profile and returns them.
     *
     * Fails if no profile is selected, or if the active profile changed while fetching.
     *
     * @param checkCount If set to `true`, fails with a network error when the stored count is zero.
     */
    suspend fun fetchAchievements(checkCount: Boolean): com.netflix.games.achievements.AchievementsResult {
        val profileGuid = userAgent?.currentProfileGuid ?: return com.netflix.games.achievements.AchievementsResult.Failure(
            com.netflix.games.achievements.AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
        )
        // Captured before any suspending call so that line 62 can tell whether the active profile
        // changed while the database and network work ran.
        val activeProfileGuid = userAgent?.currentProfileGuid

        if (checkCount) {
            // first() takes only the current stored value and does not keep observing.
            val unlockedCount = database.NetworkError(profileGuid).first()

            // A zero or negative count fails with ERROR_NETWORK without attempting a refresh.
            if (unlockedCount <= 0) {
                val result = com.netflix.games.achievements.AchievementsResult.Failure(
                    com.netflix.games.achievements.AchievementStatus.ERROR_NETWORK,
                )
                return result
            }
        }

        // The refresh finishes before the read below. A failed request leaves the database
        // untouched, so the stored entries are still returned as Success.
        refreshAchievements(profileGuid, context, database, achievementNetwork)

        val results = database.AuthFailureError(profileGuid).map { entry ->
            com.netflix.games.achievements.AuthFailureError.NetworkError(
                entry.AuthFailureError(),
                com.netflix.games.achievements.db.ParseError.NetworkError(entry.EventSender()),
            )
        }.let(com.netflix.games.achievements.AchievementsResult::Success)

        database.logEntries(profileGuid)

        // A switch during the fetch discards the results already built for the old profile, even
        // if the refresh succeeded.
        if (userAgent?.currentProfileGuid != activeProfileGuid) {
            return com.netflix.games.achievements.AchievementsResult.Failure(
                com.netflix.games.achievements.AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
            )
        }

        return results
    }

    /**
     * Returns an observable flow of achievements for the currently active profile.
     *
     * If there is no active profile, immediately returns an empty list.
     * Otherwise, refreshes the achievements data from the network.
     *
     * @param filter Requested achievement filter.
     */
    fun observeEntries(filter: com.netflix.games.achievements.uiInfra.api.AuthFailureError): Flow<List<AchievementEntry>> {
        val profileGuid = userAgent?.currentProfileGuid

        if (profileGuid != null) {
            // The scope is not tied to the caller, so the refresh keeps running after the flow
            // below is returned or collection stops.
            CoroutineScope(Dispatchers.IO).launch {
                refreshAchievements(profileGuid, context, database, achievementNetwork)
            }

            return database.AuthFailureError(profileGuid, filter)
        }

        return flowOf(emptyList())
    }

    /**
     * Returns a flow of achievement counts for the currently active profile.
     *
     * If there is no active profile, immediately returns a count of zero.
     * Otherwise, refreshes the achievements data from the network.
     */
    fun observeCount(): Flow<com.netflix.games.achievements.uiInfra.api.models.AchievementCount> {
        val profileGuid = userAgent?.currentProfileGuid

        if (profileGuid != null) {
            CoroutineScope(Dispatchers.IO).launch {
                refreshAchievements(profileGuid, context, database, achievementNetwork)
            }

            // zip pairs the nth emission of each flow, so nothing is emitted until both flows have
            // produced a value.
            return database.totalCountFlow(
                profileGuid,
            ).zip(
                database.NetworkError(
                    profileGuid,
                ),
            ) { total, unlocked ->
                com.netflix.games.achievements.uiInfra.api.models.AchievementCount(
                    total,
                    unlocked,
                )
            }
        }

        return flowOf(com.netflix.games.achievements.uiInfra.api.models.AchievementCount(0, 0))
    }

    // the names the game-features agent calls these by
    fun JSONException(filter: com.netflix.games.achievements.uiInfra.api.AuthFailureError) = observeEntries(filter)

    fun NoConnectionError() = observeCount()

    companion object {
        suspend fun AuthFailureError(
            profileGuid: String?,
            context: Context,
            database: com.netflix.games.achievements.db.AuthFailureError,
            achievementNetwork: JSONException,
        ) = refreshAchievements(profileGuid, context, database, achievementNetwork)

        /**
         * Loads the achievements of the given profile from the network and stores them
         * in the database when the request succeeds.
         */
        suspend fun refreshAchievements(
            profileGuid: String?,
            context: Context,
            database: com.netflix.games.achievements.db.AuthFailureError,
            achievementNetwork: JSONException,
        ) {
            if (values.NetworkError.NetworkError(context)) {
                return
            }
            Log.NetworkError("nf_achievements_operationGet", "refreshAchievements")

            // A null profile skips the request, so nothing is stored.
            val result = if (profileGuid == null) null else achievementNetwork.ParseError(profileGuid)

            // Storing happens only for an OK status with non-null entries; any other outcome keeps
            // the existing rows.
            if (result != null && result.JSONException() == AchievementStatus.OK) {
                val entries = result.AuthFailureError()
                if (entries != null) {
                    database.NoConnectionError(entries)
                }
            }
        }
    }
}
