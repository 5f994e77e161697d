/*
 * Describes a GraphQL query for the current player's entry on a named leaderboard's previous
 * occurrence. Apollo writes the leaderboardName variable through serializeVariables and parses the
 * reply through adapter() into nested classes. AuthFailureError holds the root field,
 * JSONException holds its type and NGPLeaderboard branch, ParseError holds the name and entry, and
 * NoConnectionError_2 holds the leaderboardEntry fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

// GraphQL query LeaderboardCurrentPlayerEntryPrevOccurrence.
data class NoConnectionError(
  val leaderboardName: String,
) : Query<NoConnectionError.AuthFailureError> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
      ).selections(com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.ParseError()).build()

  override fun adapter(): Adapter<AuthFailureError> = com.netflix.nfgsdk.internal.graphql.data.c.Request.NoConnectionError.obj()

  /**
   * The $leaderboardName variable is declared ID!, matching the non-null Kotlin String. The two
   * fragments used by the query are appended to the same text, so the server receives every
   * definition the query refers to.
   */
  override fun document(): String = "query LeaderboardCurrentPlayerEntryPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

  /**
   * Fixed operation id that Apollo can send in place of the document text when persisted queries
   * are enabled.
   */
  override fun id(): String = "2d6a45314349def146f47e01fc26ecf454a2998abe5595aeae8d990921234aa8"

  override fun name(): String = "LeaderboardCurrentPlayerEntryPrevOccurrence"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.valueOf.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(leaderboardName=$leaderboardName)"

  companion object

  /**
   * ngpLeaderboard_previousOccurrence is nullable, so callers must check it before reading any
   * deeper level.
   */
  data class AuthFailureError(
    val ngpLeaderboard_previousOccurrence: JSONException?,
  ) : Query.Data {
    fun NetworkError(): JSONException? = ngpLeaderboard_previousOccurrence
  }

  /**
   * onNGPLeaderboard is filled only when __typename names NGPLeaderboard, matching the inline
   * fragment in the document; for any other type it is null.
   */
  data class JSONException(
    val __typename: String,
    val onNGPLeaderboard: ParseError?,
  ) {
    fun JSONException(): String = __typename

    fun NoConnectionError(): ParseError? = onNGPLeaderboard
  }

  data class ParseError(
    val name: String,
    val currentPlayerEntry: NoConnectionError_2?,
  ) {
    fun NetworkError(): String = name

    fun ParseError(): NoConnectionError_2? = currentPlayerEntry
  }

  /**
   * leaderboardEntry is nullable, so the fragment's position, rank, statValue and player can all
   * be absent together.
   */
  data class NoConnectionError_2(
    val __typename: String,
    val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError?,
  ) {
    fun NetworkError(): String = __typename

    fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError? = leaderboardEntry
  }
}
