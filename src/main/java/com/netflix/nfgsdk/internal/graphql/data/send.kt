/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that asks for the previous occurrence of a
 * named leaderboard and the entries around the player, capped by maxEntries. The runtime calls
 * serializeVariables to write the two constructor values, sends the document text (or the fixed
 * id), and then parses the JSON reply through adapter() into nested value classes. The nesting
 * runs AuthFailureError, then JSONException, then NoConnectionError, then ParseError, and ends at
 * the shared leaderboardEntries fragment class. Each level may be null when the server returns
 * null or a different type.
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
 * Equality and hashing use only the two variables, so two instances built from ("x", 10) compare
 * equal and hash alike.
 */
class send(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<send.AuthFailureError> {
  /**
   * Root data object. Its one field is null when the server returns null for
   * ngpLeaderboard_previousOccurrence; toString labels it "Data" rather than using the class name.
   */
  class AuthFailureError(
    val ngpLeaderboard_previousOccurrence: JSONException?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (ngpLeaderboard_previousOccurrence != other.ngpLeaderboard_previousOccurrence) return false

      return true
    }

    override fun hashCode(): Int = ngpLeaderboard_previousOccurrence?.hashCode() ?: 0

    override fun toString(): String =
        "Data(ngpLeaderboard_previousOccurrence=$ngpLeaderboard_previousOccurrence)"
  }

  /**
   * __typename holds the concrete GraphQL type returned. onNGPLeaderboard is filled only when that
   * type matches the inline fragment "... on NGPLeaderboard"; for any other type it stays null.
   */
  class JSONException(
    val __typename: String,
    val onNGPLeaderboard: NoConnectionError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (__typename != other.__typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "NgpLeaderboard_previousOccurrence(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
  }

  /**
   * Holds the leaderboard name and its player-centric page. The page is null when the server sends
   * null for it.
   */
  class NoConnectionError(
    val name: String,
    val playerCentricEntries: ParseError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (name != other.name) return false
      if (playerCentricEntries != other.playerCentricEntries) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (playerCentricEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnNGPLeaderboard(name=$name, playerCentricEntries=$playerCentricEntries)"
  }

  /**
   * leaderboardEntries carries the fields of the leaderboardEntries fragment (page info plus edges
   * of entries), reusing the fragment-level class rather than copying those fields here.
   */
  class ParseError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.send?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (__typename != other.__typename) return false
      if (leaderboardEntries != other.leaderboardEntries) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (leaderboardEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PlayerCentricEntries(__typename=$__typename, leaderboardEntries=$leaderboardEntries)"
  }

  /**
   * Fixed identifier for this exact query text, returned together with document(); the runtime can
   * send it in place of the full text.
   */
  override fun id(): String =
      "bb7d0504251af9f8e2f196e86e6bb117d27e3fa3e3ee6fde9b0a284983fa4a0a"

  override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

  /**
   * $leaderboardName feeds the root field and $maxEntries feeds playerCentricEntries. The four
   * fragments are appended after the operation, and the dollar signs are escaped so Kotlin does
   * not treat them as string templates.
   */
  override fun document(): String =
      "query LeaderboardPlayerCenteredEntriesPrevOccurrence(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  /**
   * obj() wraps the generated adapter so that it reads a whole JSON object into AuthFailureError.
   */
  override fun adapter(): Adapter<AuthFailureError> =
      com.netflix.nfgsdk.internal.graphql.data.c.removeExclusiveContext.ParseError.obj()

  /**
   * Describes the top-level "data" field and its selection set, which the runtime uses to walk the
   * response by field.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
      ).selections(
        com.netflix.nfgsdk.internal.graphql.data.a.VolleyError.NetworkError()
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is send) return false
    if (leaderboardName != other.leaderboardName) return false
    if (maxEntries != other.maxEntries) return false

    return true
  }

  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + maxEntries.hashCode()
    return result
  }

  override fun toString(): String =
      "LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  /**
   * Writing the variables is delegated to a separate object that receives this instance and reads
   * leaderboardName and maxEntries from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    com.netflix.nfgsdk.internal.graphql.data.c.removeContext.JSONException(writer, customScalarAdapters,
        this)
  }

  companion object
}
