/*
 * Fetches one aggregated stat by name with a GraphQL query and turns the outcome into an
 * AggregatedStatResult carrying a StatsStatus. fetchAggregatedStat sends the query. resultFrom
 * reads the returned stat's typename. failureResult maps any ApolloException to an error status. A
 * network exception is checked first. After that, a response error whose errorType extension is
 * UNAVAILABLE gives its own status. Everything else becomes ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.stats.b

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.graphql.data.ParseError as AggregatedStatQuery
import com.netflix.nfgsdk.internal.graphql.data.d.AggregatedStatValue
import com.netflix.nfgsdk.internal.graphql.data.d.StatValueNotFound
import com.netflix.nfgsdk.internal.graphql.data.d.UnknownStat
import com.netflix.nfgsdk.internal.stats.StatsHelper
import com.netflix.mediaclient.service.user.UserAgent

internal suspend fun fetchAggregatedStat(statName: String, userAgent: UserAgent): Stats.AggregatedStatResult {
    val response = try {
        val query = AggregatedStatQuery(statName)
        userAgent.JSONException().AuthFailureError(query)
    } catch (e: ApolloException) {
        return e.failureResult()
    }
    return try {
        response.resultFrom()
    } catch (e: ApolloException) {
        e.failureResult(response)
    }
}

private fun ApolloResponse<AggregatedStatQuery.Data>.resultFrom(): Stats.AggregatedStatResult {
    // dataAssertNoErrors throws an ApolloException when the response carries errors, and the
    // caller catches it.
    val stat = this.dataAssertNoErrors.aggregatedStat
    // A null stat matches no typename and falls through to ERROR_UNKNOWN.
    return when (stat?.__typename) {
        AggregatedStatValue.type.name -> {
            val statValue = stat!!.aggregatedStatFragment.onAggregatedStatValue
            // The value comes back as a generic Number and is widened to Long for AggregatedStat.
            val value = (statValue?.value as Number).toLong()
            return StatsHelper.createAggregatedStatResult(
                StatsStatus.OK, AggregatedStat(statValue!!.name, value)
            )
        }

        UnknownStat.type.name -> StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_UNKNOWN_STAT)

        StatValueNotFound.type.name -> StatsHelper.createAggregatedStatResult(
            StatsStatus.ERROR_STAT_VALUE_NOT_FOUND
        )

        else -> StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_UNKNOWN)
    }
}

private fun ApolloException.failureResult(response: ApolloResponse<*>? = null): Stats.AggregatedStatResult {
    return when {
        // This case comes first, so a network exception yields ERROR_NETWORK even when a response
        // with errors is also present.
        this is ApolloNetworkException -> StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_NETWORK)
        response != null && response.hasErrors() -> {
            // Any error tagged UNAVAILABLE is enough. For example, errors tagged [NOT_FOUND,
            // UNAVAILABLE] give ERROR_UNAVAILABLE, while errors with no extensions give
            // ERROR_UNKNOWN.
            val unavailableError = response.errors?.firstOrNull {
                it.extensions?.get("errorType") == "UNAVAILABLE"
            }
            if (unavailableError != null) {
                return StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_UNAVAILABLE)
            }
            StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_UNKNOWN)
        }

        else -> StatsHelper.createAggregatedStatResult(StatsStatus.ERROR_UNKNOWN)
    }
}
