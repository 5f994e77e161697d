/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches the previous occurrence of a
 * leaderboard by name, with its player entry count and recurring start dates. The client takes the
 * identity of the query from the companion constants, writes the single leaderboardName variable
 * through serializeVariables, and parses the reply with adapter into ParseError. The nested data
 * classes follow the nesting of the selection set. Equality and hashing use only leaderboardName,
 * so two instances for the same name are interchangeable as cache or dedup keys.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.start

class valueOf(
  public val leaderboardName: String
) : Query<valueOf.ParseError> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is handed to EventSender.NetworkError, which gets this instance so it can
   * read leaderboardName.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.EventSender.NetworkError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<ParseError> =
      com.netflix.nfgsdk.internal.graphql.data.c.sendPriority.AuthFailureError.obj()

  /**
   * The root field is named "data", and its selections come from ServerError.ParseError, giving
   * the same tree that OPERATION_DOCUMENT spells out.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
          "data",
          AddedMultipleContexs.NoConnectionError.AuthFailureError()
        ).selections(com.netflix.nfgsdk.internal.graphql.data.a.ServerError.ParseError()).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is valueOf) return false

    if (leaderboardName != other.leaderboardName) return false

    return true
  }

  public override fun hashCode(): Int = leaderboardName.hashCode()

  public override fun toString(): String = "LeaderboardInfoPrevOccurrenceQuery(leaderboardName=$leaderboardName)"

  public companion object {
    public val OPERATION_NAME: String = "LeaderboardInfoPrevOccurrence"

    public val OPERATION_ID: String =
        "97d3f0ed514274a288190012b871fc748e638cd25a3879343ce5afd6f315f1db"

    /**
     * ${'$'} yields a literal dollar sign so that $leaderboardName reaches the server as a GraphQL
     * variable instead of being taken as a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String =
        "query LeaderboardInfoPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"
  }

  /**
   * The field is nullable, so a board with no previous occurrence gives null here instead of
   * failing the parse.
   */
  public data class ParseError(
    public val ngpLeaderboard_previousOccurrence: AuthFailureError?
  ) : Query.Data

  /**
   * onNGPLeaderboard is filled only when __typename matches the NGPLeaderboard inline fragment,
   * and for any other type it is null.
   */
  public data class AuthFailureError(
    public val __typename: String,
    public val onNGPLeaderboard: JSONException?
  )

  public data class JSONException(
    public val name: String,
    public val totalPlayerEntries: Int?,
    public val recurringState: NoConnectionError?
  )

  /**
   * recurringStateEntries carries the recurringStateEntries fragment, meaning nextStartDate and
   * startDate.
   */
  public data class NoConnectionError(
    public val __typename: String,
    public val recurringStateEntries: start
  )
}
