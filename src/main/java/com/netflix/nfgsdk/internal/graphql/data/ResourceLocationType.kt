/*
 * Defines the LeaderboardMoreEntriesBackward GraphQL query, which pages backward through a
 * leaderboard's entries using last and before as a cursor window. The Apollo runtime sends id,
 * name and document, and writes the three variables through serializeVariables. It parses the
 * reply with adapter() into AuthFailureError. From there, the nullable ngpLeaderboard leads
 * through the NGPLeaderboard inline fragment to moreEntries, which wraps the leaderboardEntries
 * fragment value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.`Request$ResourceLocationType`
import com.netflix.nfgsdk.internal.graphql.data.c.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.c.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.fragment.send

/**
 * leaderboardName is required, while last and before are nullable to match the optional Int and
 * String variables in the document.
 */
public data class LeaderboardMoreEntriesBackwardQuery(
  public val leaderboardName: String,
  public val last: Int?,
  public val before: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.AuthFailureError> {
  /**
   * Returns OPERATION_ID, which Apollo uses to identify this operation alongside OPERATION_NAME.
   */
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Delegates variable writing to reinitForVppa.toJson, with this query as the source of its
    // values.
    reinitForVppa.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps eventAdded.AuthFailureErrorAdapter as an object adapter that turns the response's
   * data object into AuthFailureError.
   */
  public override fun adapter(): Adapter<AuthFailureError> = eventAdded.AuthFailureErrorAdapter.obj()

  /**
   * The root field is named data; its selections come from the ResourceLocationType object in
   * package a.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
  ).selections(`Request$ResourceLocationType`.NoConnectionError()
    ).build()

  /**
   * Result of moreEntries: a typed wrapper around the leaderboardEntries fragment, which selects
   * pageInfo cursors and the edges of entries.
   */
  public data class NetworkError(
    public val __typename: String,
    public val leaderboardEntries: send,
  ) {
    val JSONException = __typename
    val NoConnectionError = leaderboardEntries
  }

  /**
   * Root data of the query; ngpLeaderboard is null when the server returns null for that field.
   */
  public data class AuthFailureError(
    public val ngpLeaderboard: ParseError?,
  ) : Query.Data {
    val ParseError = ngpLeaderboard
  }

  /**
   * NGPLeaderboard fields. moreEntries may be null, in which case no page of entries is present
   * even though the leaderboard exists.
   */
  public data class NoConnectionError(
    public val name: String,
    public val moreEntries: NetworkError?,
  ) {
    val ParseError = name
    val NoConnectionError = moreEntries
  }

  /**
   * onNGPLeaderboard is filled only when __typename is NGPLeaderboard, following Apollo's
   * inline-fragment mapping.
   */
  public data class ParseError(
    public val __typename: String,
    public val onNGPLeaderboard: NoConnectionError?,
  ) {
    val JSONException = __typename
    val NetworkError = onNGPLeaderboard
  }

  public companion object {
    public const val OPERATION_ID: String =
        "81aa98fbcea810b200f7b4ef5be8550b2a16eece1f1f0cdec510c11b4f674dfb"

    /**
     * The document defines every fragment that leaderboardEntries reaches (pageInfo,
     * leaderboardEntry, publicUser), because GraphQL requires each used fragment to be sent in the
     * same request. The last and before variables feed moreEntries, and ${'$'} yields a literal
     * dollar sign in the raw string.
     */
    public val OPERATION_DOCUMENT: String =
        """query LeaderboardMoreEntriesBackward(${'$'}leaderboardName: ID!, ${'$'}last: Int, ${'$'}before: String) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: ${'$'}last, before: ${'$'}before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"""

    public const val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"
  }
}
