/*
 * Variables adapters of the leaderboard queries, under the names the operations call: each writes
 * the leaderboard name and the query's paging values.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** LeaderboardTopEntries. */
object dumpEvent {
    /**
     * Writes leaderboardName and then maxEntries as fields of an object the writer already has
     * open. This function opens and closes no object itself.
     */
    fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.eventAdded) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        // IntAdapter writes a plain JSON number. maxEntries is passed to the non-null IntAdapter,
        // so the key always carries a number.
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

/** LeaderboardCurrentPlayerEntry. */
object LeaderboardCurrentPlayerEntryQuery_VariablesAdapter {
    /**
     * Writes leaderboardName only; this query's variables carry no entry count.
     */
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.values) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

/** LeaderboardCurrentPlayerEntryPrevOccurrence. */
object valueOf {
    /**
     * The same single field as the current-player variables, for the previous-occurrence query.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

/** LeaderboardPlayerCenteredEntries. */
object getSession {
    /**
     * Player-centered query: leaderboardName first, then maxEntries, written into the caller's
     * open object.
     */
    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.sendPriority) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

/** LeaderboardPlayerCenteredEntriesPrevOccurrence. */
object removeContext {
    /**
     * Same fields in the same order as the player-centered adapter, for its previous-occurrence
     * query.
     */
    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.send) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

/** LeaderboardTopEntriesPrevOccurrence. */
object removeIfExclusiveContext {
    /**
     * Top entries of the previous occurrence: the same two fields as dumpEvent, written in the
     * same order.
     */
    fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.TimeoutError) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

/** LeaderboardInfo. */
object VolleyError {
    /**
     * LeaderboardInfo takes only the leaderboard name, written as a non-null string.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

/** LeaderboardInfoPrevOccurrence. */
object EventSender {
    /**
     * Previous-occurrence form of the info query, with the same single leaderboardName field.
     */
    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.valueOf) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}
