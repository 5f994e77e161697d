/*
 * Defines the LeaderboardInfo GraphQL query, which fetches one leaderboard by its leaderboardName,
 * in the shape the Apollo Kotlin runtime expects. The runtime reads id, name and document to send
 * the operation and calls serializeVariables to write the variable. It then uses adapter() to
 * parse the reply into nested data classes: ParseError holds the nullable ngpLeaderboard, its
 * inline-fragment fields sit in JSONException, and recurringState wraps a fragment value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Request
import com.netflix.nfgsdk.internal.graphql.data.c.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.start

/**
 * The only variable is leaderboardName, declared as a non-null ID in the document. Because this is
 * a data class, two queries with the same name compare equal.
 */
public data class LeaderboardInfoQuery(
  public val leaderboardName: String,
) : Query<LeaderboardInfoQuery.ParseError> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Delegates variable writing to VolleyError.ParseError, passing this query as the source of
    // the values.
    VolleyError.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps TimeoutError.NetworkError as an object adapter, so the response's data object is
   * parsed into ParseError.
   */
  public override fun adapter(): Adapter<ParseError> = TimeoutError.NetworkError.obj()

  /**
   * Describes the response tree from a root field named data; its field selections come from
   * Request.JSONException.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  ).selections(Request.JSONException()
    ).build()

  /**
   * Fields of the NGPLeaderboard inline fragment; totalPlayerEntries and recurringState may come
   * back null.
   */
  public data class JSONException(
    public val name: String,
    public val totalPlayerEntries: Int?,
    public val recurringState: AuthFailureError?,
  ) {
    // These repeat the constructor values under other property names; all are immutable vals, so
    // they always match.
    val NetworkError = name
    val NoConnectionError = totalPlayerEntries
    val JSONException = recurringState
  }

  public data class AuthFailureError(
    public val __typename: String,
    public val recurringStateEntries: start,
  ) {
    val JSONException = __typename
    val NetworkError = recurringStateEntries
  }

  /**
   * __typename names the concrete server type, and onNGPLeaderboard is set only when that type is
   * NGPLeaderboard.
   */
  public data class NetworkError(
    public val __typename: String,
    public val onNGPLeaderboard: JSONException?,
  ) {
    val NoConnectionError = __typename
    val AuthFailureError = onNGPLeaderboard
  }

  /**
   * Root data of the query; ngpLeaderboard is null when the server returns null for that field.
   */
  public data class ParseError(
    public val ngpLeaderboard: NetworkError?,
  ) : Query.Data {
    val NoConnectionError = ngpLeaderboard
  }

  public companion object {
    public const val OPERATION_ID: String =
        "c8ec3d319e8dab8e014a3e7d72d90378ecf630c888431d084c9699f3b14e9b4b"

    /**
     * This is the query text sent to the server. Inside the raw string, ${'$'} emits a literal
     * dollar sign, because a bare $ would start a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String =
        """query LeaderboardInfo(${'$'}leaderboardName: ID!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"""

    public const val OPERATION_NAME: String = "LeaderboardInfo"
  }
}
