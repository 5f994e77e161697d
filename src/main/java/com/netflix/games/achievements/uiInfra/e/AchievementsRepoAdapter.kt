/*
 * Adapts a nullable source of stored achievement entries to the AchievementsRepo interface and
 * converts each AchievementEntry into an Achievement model. Every read, whether one-shot or a
 * Flow, passes entries through the public AuthFailureError(entry) mapper, which relies on
 * resolveTitle and resolveStatus. When the source is null, reads return empty lists or a zero
 * count and writes do nothing.
 */
package com.netflix.games.achievements.uiInfra.e

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.ParseError
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.AuthFailureError
import com.netflix.games.achievements.uiInfra.api.AchievementsDataSource
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.achievements.values

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class AchievementsRepoAdapter(
    private val dataSource: AchievementsDataSource?,
) : AchievementsRepo {

    /**
     * Suspends for one snapshot; a null source or a null result gives an empty list.
     */
    override suspend fun AuthFailureError(): List<Achievement> {
        return dataSource?.AuthFailureError()?.map { entry ->
            AuthFailureError(entry = entry)
        }.orEmpty()
    }

    /**
     * Forwards the ids to the source; with no source the call has no effect.
     */
    override suspend fun AuthFailureError(ids: List<String>) {
        dataSource?.NoConnectionError(ids)
    }

    /**
     * Each emission of the source flow is mapped entry by entry, so collectors see every update;
     * with no source a single empty list is emitted and the flow completes.
     */
    override fun ParseError(): Flow<List<Achievement>> {
        return dataSource?.achievementsFlow()?.map {
            it.map { entry ->
                AuthFailureError(entry = entry)
            }
        } ?: flowOf(emptyList())
    }

    /**
     * The same mapping as the unfiltered flow, but the source applies the filter before emitting.
     */
    override fun ParseError(filter: AuthFailureError): Flow<List<Achievement>> {
        return dataSource?.JSONException(filter)?.map {
            it.map { entry ->
                AuthFailureError(entry = entry)
            }
        } ?: flowOf(emptyList())
    }

    /**
     * Counts are passed through unmapped; with no source one AchievementCount(0, 0) is emitted.
     */
    override fun NoConnectionError(): Flow<AchievementCount> =
        dataSource?.NetworkError() ?: flowOf(AchievementCount(0, 0))

    private fun resolveTitle(entry: AchievementEntry): String {
        // The same check on EventSender() also selects the status and the description, so one
        // entry always takes a single branch for all three.
        return if (ParseError.NetworkError(entry.EventSender())) {
            entry.NetworkError()
        } else {
            entry.JSONException()
        }.orEmpty()
    }

    private fun resolveStatus(entry: AchievementEntry): AchievementStatus {
        return if (ParseError.NetworkError(entry.EventSender())) {
            AchievementStatus.ParseError(
                type = com.netflix.games.achievements.uiInfra.api.models.ParseError.AuthFailureError.NetworkError,
                reason = ParseError.ParseError(entry.EventSender()),
            )
        } else {
            AchievementStatus.AuthFailureError(
                earnedDateInMillis = entry.values()?.let(values.NetworkError::NoConnectionError),
                reason = ParseError.NoConnectionError(entry.EventSender()),
            )
        }
    }

    fun AuthFailureError(entry: AchievementEntry): Achievement {
        return Achievement(
            id = entry.AuthFailureError(),
            symbol = entry.NoConnectionError().orEmpty(),
            title = resolveTitle(entry = entry),
            description = if (ParseError.NetworkError(entry.EventSender())) {
                entry.`Request$ResourceLocationType`()
            } else {
                entry.ServerError()
            },
            status = resolveStatus(entry = entry),
        )
    }
}
