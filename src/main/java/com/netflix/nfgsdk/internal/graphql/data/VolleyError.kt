/*
 * Defines a paged GraphQL query that asks for more entries of one named leaderboard, moving
 * forward from a cursor, together with the typed tree its reply is read into. Apollo's runtime
 * drives the query: document() and id() supply the operation, serializeVariables writes the three
 * constructor values, and adapter() with rootField() map the JSON reply onto NoConnectionError.
 * That reply nests NetworkError, ParseError and AuthFailureError down to the leaderboardEntries
 * fragment. Every class compares by field values, so equal queries and equal replies can be used
 * as matching keys.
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
 * leaderboardName is required, while first and after may be null; they fill the $leaderboardName,
 * $first and $after variables of moreEntries(first, after).
 */
@Suppress("unused", "PrivatePropertyName", "LocalVariableName", "ConstPropertyName")
class VolleyError(
        val leaderboardName: String,
        val first: Int?,
        val after: String?
) : Query<VolleyError.NoConnectionError> {
    fun JSONException(): String = leaderboardName

    fun NetworkError(): Int? = first

    fun NoConnectionError(): String? = after

    /**
     * The query spreads leaderboardEntries, which in turn spreads pageInfo and leaderboardEntry,
     * and leaderboardEntry spreads publicUser, so all four fragments must stay in the text. The
     * nested reply classes below mirror this selection field by field, so the text and those
     * classes must be changed together.
     */
    override fun document(): String{
        return "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, " +
                "\$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: " +
                "\$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(" +
                "first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  " +
                "fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endC" +
                "ursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename h" +
                "andle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry " +
                "{ position rank statValue player { __typename ...publicUser } }  fragment le" +
                "aderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename" +
                " ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    }

    override fun name(): String {
        return "LeaderboardMoreEntriesForward"
    }

    /**
     * A fixed string; nothing here derives it from document(), so editing the query text leaves
     * this value unchanged.
     */
    override fun id(): String {
        return "2ca1430e06805d437af895cac5cede54e8de288d9e8971645afec7dc5f7c5281"
    }

    override fun adapter(): Adapter<NoConnectionError> {
        return com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardAdapters.NoConnectionErrorAdapter.obj()
    }

    /**
     * Describes the reply root as a field named data, with its type and selection set taken from
     * helpers in sibling packages rather than built here.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
                name = "data",
                type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
        ).selections(
                selections = com.netflix.nfgsdk.internal.graphql.data.a.TimeoutError.NoConnectionError()
        ).build()
    }

    /**
     * Hands this query to a shared writer, which reads leaderboardName, first and after from it to
     * emit the variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.c.start.ParseError(writer, customScalarAdapters, this)
    }

    /**
     * Equality covers all three variables, so two instances built with the same arguments are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VolleyError &&
                leaderboardName == other.leaderboardName &&
                first == other.first &&
                after == other.after
    }

    /**
     * Null fields add 0. For example, ("a", null, null) gives 97, then 31*97 = 3007, then 31*3007
     * = 93217.
     */
    override fun hashCode(): Int {
        var result = leaderboardName.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (after?.hashCode() ?: 0)
        return result;
    }

    /**
     * Uses the operation-based label LeaderboardMoreEntriesForwardQuery rather than the class
     * name.
     */
    override fun toString(): String {
        return "LeaderboardMoreEntriesForwardQuery(leaderboardName=$leaderboardName, " +
                "first=$first, after=$after)"
    }

    companion object

    /**
     * Root of the reply; ngpLeaderboard is null when the reply's ngpLeaderboard field is null.
     */
    class NoConnectionError(
            val ngpLeaderboard: NetworkError?
    ) : Query.Data
    {
        fun NoConnectionError(): NetworkError? = ngpLeaderboard

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false
            return ngpLeaderboard == other.ngpLeaderboard
        }

        override fun hashCode(): Int {
            return ngpLeaderboard?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(ngpLeaderboard=$ngpLeaderboard)"
        }
    }
    /**
     * __typename is always filled, while onNGPLeaderboard carries the fields of the "... on
     * NGPLeaderboard" selection and is nullable for replies of another concrete type.
     */
    class NetworkError(
            val __typename: String,
            val onNGPLeaderboard: ParseError?
    ) {
        fun NoConnectionError(): String = __typename

        fun JSONException(): ParseError? = onNGPLeaderboard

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

        override fun toString(): String {
            return "NgpLeaderboard(__typename=$__typename, " +
                    "onNGPLeaderboard=$onNGPLeaderboard)"
        }
    }
    /**
     * Fields selected inside the NGPLeaderboard branch; moreEntries is nullable, so callers must
     * check it before reading entries.
     */
    class ParseError(
            val name: String,
            val moreEntries: AuthFailureError?
    ) {
        fun JSONException(): String = name

        fun NetworkError(): AuthFailureError? = moreEntries

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false
            if (name != other.name) return false
            if (moreEntries != other.moreEntries) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (moreEntries?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnNGPLeaderboard(name=$name, moreEntries=$moreEntries)"
        }
    }
    /**
     * The typename is kept alongside the leaderboardEntries fragment, which is non-null; that is
     * why hashCode adds its hash without a null check.
     */
    class AuthFailureError(
            val __typename: String,
            val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.send
    ) {
        fun JSONException(): String = __typename

        fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.fragment.send = leaderboardEntries

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false
            if (__typename != other.__typename) return false
            if (leaderboardEntries != other.leaderboardEntries) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + leaderboardEntries.hashCode()
            return result
        }

        override fun toString(): String {
            return "MoreEntries(__typename=$__typename, " +
                    "leaderboardEntries=$leaderboardEntries)"
        }
    }
}
