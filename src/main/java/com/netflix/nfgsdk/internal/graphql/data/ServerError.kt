/*
 * Defines an Apollo GraphQL query that pages backward through the entries of a leaderboard's
 * previous occurrence. Apollo calls id(), document() and name() to identify the operation. It
 * calls serializeVariables to write the constructor values as query variables. It calls adapter()
 * to parse the reply into the nested NoConnectionError, AuthFailureError, NetworkError and
 * JSONException classes. rootField() describes the same selection tree in compiled form, so it
 * must stay in step with OPERATION_DOCUMENT and the adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.c.Logger
import com.netflix.nfgsdk.internal.graphql.data.c.ServerErrorAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.send
import java.io.IOException

/**
 * leaderboardName feeds the required ID! variable, while last and before are nullable to match the
 * optional Int and String variables of moreEntries.
 */
data class ServerError(
  val leaderboardName: String,
  val last: Int?,
  val before: String?
) : Query<ServerError.NoConnectionError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The written JSON keys must match the $leaderboardName, $last and $before variables declared
    // in OPERATION_DOCUMENT, or the server rejects the query.
    ServerErrorAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the field adapter read a whole JSON object, whose nesting must mirror the
   * document's selections.
   */
  override fun adapter(): Adapter<NoConnectionError> = Logger.NoConnectionErrorAdapter.obj()

  /**
   * If the query text changes, these compiled selections must change with it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.AuthFailureError()
  ) 
    
    .selections(LeaderboardEntriesSelections.selections())
    .build()

  override fun toString(): String =
      "LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"

  /**
   * ngpLeaderboard_previousOccurrence is null whenever the server returns null for that field.
   */
  data class NoConnectionError(
    val ngpLeaderboard_previousOccurrence: AuthFailureError?
  ) : Query.Data

  /**
   * __typename is selected so the inline fragment can be resolved, and onNGPLeaderboard is null
   * unless the object is an NGPLeaderboard.
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPLeaderboard: NetworkError?
  )

  data class NetworkError(
    val name: String,
    val moreEntries: JSONException?
  )

  /**
   * leaderboardEntries holds the leaderboardEntries fragment: page info plus edges with position,
   * rank, statValue and player.
   */
  data class JSONException(
    val __typename: String,
    val leaderboardEntries: send
  )

  companion object {
    const val OPERATION_ID: String =
        "a27465ef50681d79bf157eca8f73f646d50751babb3a5dfdbb931ad9c3769f17"

    /**
     * The query text is followed by every fragment it references, down to pageInfo and publicUser.
     */
    val OPERATION_DOCUMENT: String = "query LeaderboardMoreEntriesBackwardPrevOccurrence(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    val OPERATION_NAME: String = "LeaderboardMoreEntriesBackwardPrevOccurrence"
  }
}
