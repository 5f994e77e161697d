/*
 * Defines an Apollo GraphQL query that fetches the first maxEntries top entries of a leaderboard's
 * previous occurrence. id(), document() and name() identify the operation. serializeVariables
 * writes leaderboardName and maxEntries as variables. adapter() parses the reply into the
 * AuthFailureError, NoConnectionError, NetworkError and ParseError chain, whose innermost field
 * holds the same entries fragment as the backward-paging query. rootField() gives the compiled
 * selections, which must match the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import com.netflix.nfgsdk.internal.graphql.data.c.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.send
import java.io.IOException

/**
 * Both fields map to required variables (ID! and Int!), so neither is nullable.
 */
data class TimeoutError(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<TimeoutError.AuthFailureError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes leaderboardName and maxEntries under the variable names the document declares.
    removeIfExclusiveContext.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * The returned adapter reads the whole response object into AuthFailureError.
   */
  override fun adapter(): Adapter<AuthFailureError> = logEvent.AuthFailureErrorAdapter.obj()

  /**
   * The selections come from PreviousOccurrenceSelections, so changing the query text means
   * changing them too.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.AuthFailureError()
  ) 
    
    .selections(com.netflix.nfgsdk.internal.graphql.data.a.PreviousOccurrenceSelections.getSelections())
    .build()

  override fun toString(): String =
      "LeaderboardTopEntriesPrevOccurrenceQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  /**
   * The root field is null when the server has no previous occurrence to return.
   */
  data class AuthFailureError(
    val ngpLeaderboard_previousOccurrence: NoConnectionError?
  ) : Query.Data

  /**
   * onNGPLeaderboard is filled only when __typename resolves to NGPLeaderboard.
   */
  data class NoConnectionError(
    val __typename: String,
    val onNGPLeaderboard: NetworkError?
  )

  /**
   * topEntries is nullable, matching a topEntries field the server may return as null.
   */
  data class NetworkError(
    val name: String,
    val topEntries: ParseError?
  )

  data class ParseError(
    val __typename: String,
    val leaderboardEntries: send
  )

  companion object {
    const val OPERATION_ID: String =
        "9ef226f7be80e25dc39c1a6c30222ce98dd478834ae5db56772d51756075413e"

    /**
     * maxEntries is passed as first, so a value of 10 asks for at most the ten leading entries.
     */
    val OPERATION_DOCUMENT: String = "query LeaderboardTopEntriesPrevOccurrence(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    val OPERATION_NAME: String = "LeaderboardTopEntriesPrevOccurrence"
  }
}
