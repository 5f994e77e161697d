/*
 * Sends a batch of stats in one GraphQL request through the user agent's client and turns the
 * reply into one SubmitStatResult per stat. The constructor builds one OsVersion entry per stat,
 * in list order, and wraps them in a single reportOnDiscreteEvent request. ParseError executes
 * that request while blocking the calling thread, and toSubmitResults pairs each reply item with
 * the stat at the same position. An ApolloException leaves ParseError as a StatsException whose
 * status depends on the exception type and the response's errors, while other exceptions pass
 * through unwrapped.
 */
package com.netflix.nfgsdk.internal.stats.b

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.a.e.c.a.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.d.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.d.ScreenResolution
import com.netflix.nfgsdk.internal.graphql.data.d.WifiConnection
import com.netflix.nfgsdk.internal.graphql.data.d.WiredConnection
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.stats.NetworkError as NetworkErrorComponent
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.runBlocking

class SubmitStatsBatchRequest(
    private val userAgent: UserAgent,
    private val statsList: List<Stat>,
    private val idempotencyKey: String?
) : StatsBatchRequest {
    /**
     * List order is kept so that reply item i can be matched back to statsList[i].
     */
    private val osVersions = statsList.map { stat ->
        OsVersion(
            stat.ParseError(),
            stat.NoConnectionError(),
            stat.AuthFailureError(),
        )
    }

    /**
     * The request is built once per instance, so every ParseError call sends the same request.
     */
    private val batchRequest = reportOnDiscreteEvent(
        osVersions,
    )

    fun JSONException(): reportOnDiscreteEvent = batchRequest

    private fun toSubmitResults(
        result: List<reportOnDiscreteEvent.NoConnectionError>?
    ): List<Stats.SubmitStatResult> {
        return when {
            // Any count mismatch discards the whole reply and marks every stat ERROR_INTERNAL. For
            // example, with 3 stats and 2 reply items, neither item is used.
            result == null || result.size != statsList.size -> {
                Log.NoConnectionError("nf_SubmitStatBatchRequest", "Result list size ${result?.size} does not match input list size ${statsList.size}")
                NetworkErrorComponent.NetworkError(StatsStatus.ERROR_INTERNAL, statsList)
            }
            else -> {
                result.indices.map { resultPosition ->
                    val statResult = result[resultPosition]
                    // The string from statResult.NetworkError() is compared against the names of
                    // three types. Only the first branch carries a value.
                    when (statResult.NetworkError()) {
                        WiredConnection.ParseError.NoConnectionError().name -> {
                            val statValue = statResult.NoConnectionError().AuthFailureError()
                            // The value goes through Number before toLong, so both integer and
                            // floating replies are accepted. A reply of 12.7 becomes 12.
                            val stat = AggregatedStat(
                                statValue?.NetworkError()!!,
                                (statValue?.AuthFailureError() as Number).toLong(),
                            )
                            NetworkErrorComponent.NetworkError(StatsStatus.OK, NetworkErrorComponent.NoConnectionError(statsList[resultPosition]), stat)
                        }
                        WifiConnection.ParseError.ParseError().name -> {
                            NetworkErrorComponent.NetworkError(StatsStatus.ERROR_UNKNOWN_STAT, NetworkErrorComponent.NoConnectionError(statsList[resultPosition]))
                        }
                        ScreenResolution.JSONException.ParseError().name -> {
                            NetworkErrorComponent.NetworkError(StatsStatus.ERROR_ARCHIVED_STAT, NetworkErrorComponent.NoConnectionError(statsList[resultPosition]))
                        }
                        else -> {
                            // An unrecognized name affects only this stat, and the other stats in
                            // the batch keep their own results.
                            Log.NoConnectionError("nf_SubmitStatBatchRequest", "Unknown typename: ${statResult.NetworkError()}")
                            NetworkErrorComponent.NetworkError(StatsStatus.ERROR_UNKNOWN, NetworkErrorComponent.NoConnectionError(statsList[resultPosition]))
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws a [StatsException] if the request fails with an [ApolloException].
     */
    @Throws(StatsException::class)
    override fun ParseError(): List<Stats.SubmitStatResult> {
        return runBlocking {
            Log.NetworkError("nf_SubmitStatBatchRequest", "executing SubmitStatsBatchRequest")
            statsList.forEach { stat ->
                Log.NetworkError("nf_SubmitStatBatchRequest", "$stat")
            }

            // Declared outside try so the catch block can read errors from a reply that arrived
            // but failed dataAssertNoErrors.
            var apolloResponse: ApolloResponse<reportOnDiscreteEvent.JSONException>? = null
            try {
                apolloResponse = userAgent.JSONException().JSONException(batchRequest, RequestPriority.NORMAL, idempotencyKey)
                // dataAssertNoErrors throws an ApolloException when the reply has errors or no
                // data, which sends control to the catch block.
                apolloResponse
                    .dataAssertNoErrors
                    .JSONException()
                    .let { result ->
                        return@runBlocking toSubmitResults(result)
                    }
            } catch (e: ApolloException) {
                Log.NoConnectionError("nf_SubmitStatBatchRequest", "ApolloException ${e.localizedMessage}")

                throw StatsException(
                    when (e) {
                        is ApolloNetworkException -> StatsStatus.ERROR_NETWORK
                        else -> when {
                            // If the call itself threw, apolloResponse is still null, so this
                            // yields ERROR_INTERNAL.
                            apolloResponse?.errors.isNullOrEmpty() -> StatsStatus.ERROR_INTERNAL
                            // One error tagged UNAVAILABLE is enough. For example, errors tagged
                            // BAD_REQUEST and UNAVAILABLE together give ERROR_UNAVAILABLE.
                            apolloResponse?.errors?.find { error ->
                                error.extensions?.get("errorType") == "UNAVAILABLE"
                            } != null -> StatsStatus.ERROR_UNAVAILABLE
                            else -> StatsStatus.ERROR_INTERNAL
                        }
                    },
                    "SubmitStatsBatchRequest threw an exception",
                    e
                )
            }
        }
    }
}
