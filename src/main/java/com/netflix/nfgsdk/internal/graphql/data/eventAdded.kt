/*
 * Defines a GraphQL query that asks for the top entries of one named leaderboard, capped at
 * maxEntries, and gives Apollo the query text, name and id it needs to send it. The two
 * constructor fields are the query variables, written out in serializeVariables. The response is
 * read through the adapter into nested data classes: ParseError, then JSONException, NetworkError
 * and NoConnectionError, matching the ngpLeaderboard, inline NGPLeaderboard, topEntries and
 * leaderboardEntries levels of the document. Nullable levels let an absent leaderboard or another
 * concrete type end the chain early.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

/**
 * Gets the top entries for a leaderboard
 */
data class eventAdded(
  val leaderboardName: kotlin.String,
  val maxEntries: kotlin.Int,
) : Query<eventAdded.ParseError> {
  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.dumpEvent.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = com.netflix.nfgsdk.internal.graphql.data.c.shouldSample.AuthFailureError.ParseError.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  )
  .selections(com.netflix.nfgsdk.internal.graphql.data.a.eventAdded.JSONException())
  .build()

  /**
   * The label comes from the operation name rather than the class name, for example
   * LeaderboardTopEntriesQuery(leaderboardName=weekly, maxEntries=10).
   */
  override fun toString(): kotlin.String =
      "LeaderboardTopEntriesQuery(leaderboardName=" + leaderboardName + ", maxEntries=" + maxEntries + ")"

  /**
   * ngpLeaderboard is nullable, so callers must handle a response with no leaderboard.
   */
  data class ParseError(
    val ngpLeaderboard: JSONException?,
  ) : Query.Data {
    fun ParseError(): JSONException? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard is filled only when __typename names NGPLeaderboard, following the inline
   * fragment in the document.
   */
  data class JSONException(
    val __typename: kotlin.String,
    val onNGPLeaderboard: NetworkError?,
  ) {
    fun AuthFailureError(): kotlin.String = __typename

    fun NetworkError(): NetworkError? = onNGPLeaderboard
  }

  /**
   * topEntries is requested with first set to maxEntries, so it holds at most that many edges.
   */
  data class NetworkError(
    val name: kotlin.String,
    val topEntries: NoConnectionError?,
  ) {
    fun ParseError(): kotlin.String = name

    fun NetworkError(): NoConnectionError? = topEntries
  }

  data class NoConnectionError(
    val __typename: kotlin.String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.send,
  ) {
    fun NoConnectionError(): kotlin.String = __typename

    fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.fragment.send = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: kotlin.String = "7bf5b4e8bd8bc2bf4ab8147c332aaabb5bf18bf16bf69e92c4568b87c9943533"

    /**
     * The dollar signs are escaped so Kotlin does not read the GraphQL variables as string
     * templates.
     */
    const val OPERATION_DOCUMENT: kotlin.String =
        "query LeaderboardTopEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: kotlin.String = "LeaderboardTopEntries"
  }
}
