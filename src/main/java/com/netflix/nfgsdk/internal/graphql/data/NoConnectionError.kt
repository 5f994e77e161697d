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
) : Query<NoConnectionError.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
      ).selections(com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.ParseError()).build()

  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.c.Request.NoConnectionError.obj()

  /**
   * leaderboardName is bound to the non-null ID! variable and forwarded as the leaderboardName
   * argument. Only the previous occurrence is selected, so the query carries no occurrence
   * parameter.
   */
  override fun document(): String = "query LeaderboardCurrentPlayerEntryPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

  /**
   * This hash identifies the query text, so it must change together with document().
   */
  override fun id(): String = "2d6a45314349def146f47e01fc26ecf454a2998abe5595aeae8d990921234aa8"

  override fun name(): String = "LeaderboardCurrentPlayerEntryPrevOccurrence"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.valueOf.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(leaderboardName=$leaderboardName)"

  companion object

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data

  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  /**
   * This is null when the returned __typename is not NGPLeaderboard, because name and
   * currentPlayerEntry are only selected under that type condition.
   */
  data class OnNGPLeaderboard(
    val name: String,
    val currentPlayerEntry: CurrentPlayerEntry?,
  )

  data class CurrentPlayerEntry(
    val __typename: String,
    val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError?,
  )
}
