/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches the current leaderboard by
 * name, together with a page of entries around the player limited to maxEntries. It has the same
 * shape as send, but its root field is ngpLeaderboard and it uses its own adapter, selections and
 * variable writer. The runtime writes the variables through serializeVariables, sends document()
 * or id(), and decodes the reply with adapter(). The result descends through ParseError,
 * NetworkError, JSONException and AuthFailureError to the shared fragment class.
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
 * Two instances are equal when leaderboardName and maxEntries both match; for example ("x", 5) and
 * ("x", 6) differ.
 */
class sendPriority(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<sendPriority.ParseError> {
  /**
   * Root data object. ngpLeaderboard is null when the server returns null for that root field.
   */
  class ParseError(
    val ngpLeaderboard: NetworkError?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (ngpLeaderboard != other.ngpLeaderboard) return false

      return true
    }

    override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

    override fun toString(): String = "Data(ngpLeaderboard=$ngpLeaderboard)"
  }

  /**
   * onNGPLeaderboard is set only when __typename matches NGPLeaderboard through the inline
   * fragment. Any other returned type leaves it null while __typename still records that type.
   */
  class NetworkError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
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
        "NgpLeaderboard(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
  }

  /**
   * playerCentricEntries is nullable, so a leaderboard with a name but no entry page is
   * represented without failing.
   */
  class JSONException(
    val name: String,
    val playerCentricEntries: AuthFailureError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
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
   * Holds the connection's type name and the parsed leaderboardEntries fragment. The fragment is
   * null if its type condition does not apply.
   */
  class AuthFailureError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.send?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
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
   * Fixed identifier tied to the text in document(); it differs from the one in send because the
   * query text differs.
   */
  override fun id(): String =
      "59a8d27de73b62243ee00b325c96174e2b603eb4168dba1b35bdd906c6703d1a"

  override fun name(): String = "LeaderboardPlayerCenteredEntries"

  /**
   * Apart from the operation name and the root field ngpLeaderboard, this text matches the one in
   * send, including the same four fragments.
   */
  override fun document(): String =
      "query LeaderboardPlayerCenteredEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  /**
   * The generated adapter is wrapped by obj() so that it reads the response object into
   * ParseError.
   */
  override fun adapter(): Adapter<ParseError> =
      com.netflix.nfgsdk.internal.graphql.data.c.logPriorityEvent.ParseErrorAdapter.obj()

  /**
   * Builds the "data" root field with this query's own selection set, which matches the fields
   * requested in document().
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
      ).selections(
        com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardSelections.getSelections()
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is sendPriority) return false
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
      "LeaderboardPlayerCenteredEntriesQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  /**
   * The variable writer takes this instance and emits leaderboardName and maxEntries into the
   * request JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    com.netflix.nfgsdk.internal.graphql.data.c.getSession.JSONException(writer, customScalarAdapters,
        this)
  }

  companion object
}
