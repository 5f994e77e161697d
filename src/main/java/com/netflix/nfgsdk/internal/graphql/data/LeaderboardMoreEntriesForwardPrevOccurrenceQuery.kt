/*
 * Defines a paged GraphQL query for the entries of a named leaderboard's previous occurrence. It
 * takes the leaderboard name, a page size first and a cursor after. serializeVariables hands the
 * whole query object to addContext to write those variables. The Data adapter from
 * LeaderboardPreviousOccurrenceQuery_ResponseAdapter parses the reply through nested links: Data,
 * then NgpLeaderboard_previousOccurrence, then OnNGPLeaderboard, then MoreEntries, whose
 * leaderboardEntries field is typed send. Each link from the previous occurrence down to
 * moreEntries is nullable, so callers must check every step.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.EventSender
import com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardPreviousOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.addContext
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.send

/**
 * first and after are nullable to match the optional Int and String variables in the document,
 * while leaderboardName fills the required ID! variable.
 */
data class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
  public val leaderboardName: String,
  public val first: Int?,
  public val after: String?,
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
  /**
   * These three getters return the constructor properties unchanged, under other names.
   */
  val JSONException: String get() = leaderboardName
  val NoConnectionError: Int? get() = first
  val AuthFailureError: String? get() = after

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables are written by addContext, which receives this whole object rather than single
    // fields.
    addContext.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The adapter comes from the PreviousOccurrence response adapter, and its Data type must be this
   * class's Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardPreviousOccurrenceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
    ).selections(EventSender.ParseError())
   .build()

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?
  ) : Query.Data

  /**
   * onNGPLeaderboard comes from an inline fragment, so it is set only when __typename is
   * NGPLeaderboard and is null for any other type.
   */
  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  )

  /**
   * To page forward, start with first = 10 and after = null, then pass the endCursor from pageInfo
   * as after while hasNextPage is true.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: send
  )

  companion object {
    /**
     * id() returns this, so it must stay paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "954f144fa309e1b3e0e7d399ce1f9aee542f97dd58f05f90b73664a60994636d"

    const val OPERATION_DOCUMENT: String =
        "query LeaderboardMoreEntriesForwardPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}first: Int, ${'$'}after: String) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: ${'$'}first, after: ${'$'}after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForwardPrevOccurrence"
  }
}
