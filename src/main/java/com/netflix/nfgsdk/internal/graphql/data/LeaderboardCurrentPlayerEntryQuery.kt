/*
 * Defines the LeaderboardCurrentPlayerEntry GraphQL query as an Apollo Query. The constructor
 * holds its one variable, and document() supplies the query text. serializeVariables writes
 * leaderboardName through the variables adapter, and adapter() parses the response into the nested
 * data classes. Those classes follow the response shape level by level: ParseError at the root,
 * then NoConnectionError, JSONException and NetworkError, whose leaderboardEntry carries the
 * fragment fields. Every level is nullable, so callers must null-check each step.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.c.`Request$ResourceLocationType`
import com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardCurrentPlayerEntryQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError as LeaderboardEntry

data class values(
  val leaderboardName: String,
) : Query<values.ParseError> {
  /**
   * Fixed operation id handed to Apollo alongside document(); keep the two in step when the query
   * text changes.
   */
  override fun id(): String = "492ded3b0a721d76dac886d48d6783959a68bb35d44fc26111f092d8cae65a4c"

  override fun name(): String = "LeaderboardCurrentPlayerEntry"

  /**
   * Fields under ngpLeaderboard are requested only for the NGPLeaderboard type, so for any other
   * __typename the parsed onNGPLeaderboard is null.
   */
  override fun document(): String =
      "query LeaderboardCurrentPlayerEntry(${'$'}leaderboardName: ID!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    LeaderboardCurrentPlayerEntryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = `Request$ResourceLocationType`.JSONException.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.d.Query.type
  )
  .selections(LeaderboardSelections.selections())
  .build()

  data class ParseError(
    val ngpLeaderboard: NoConnectionError?,
  ) : Query.Data {
    fun NetworkError(): NoConnectionError? = ngpLeaderboard
  }

  data class NoConnectionError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?,
  ) {
    /**
     * Raw __typename, kept even when onNGPLeaderboard is null.
     */
    fun AuthFailureError(): String = __typename

    fun NetworkError(): JSONException? = onNGPLeaderboard
  }

  data class JSONException(
    val name: String,
    val currentPlayerEntry: NetworkError?,
  ) {
    fun JSONException(): String = name

    fun ParseError(): NetworkError? = currentPlayerEntry
  }

  data class NetworkError(
    val __typename: String,
    val leaderboardEntry: LeaderboardEntry?,
  ) {
    fun ParseError(): String = __typename

    fun NoConnectionError(): LeaderboardEntry? = leaderboardEntry
  }

  companion object
}
