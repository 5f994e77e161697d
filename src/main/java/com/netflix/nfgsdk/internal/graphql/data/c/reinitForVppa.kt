/*
 * Writes the arguments of a LeaderboardMoreEntriesBackwardQuery as JSON fields: the required
 * leaderboardName, then last and before, which may be null. Reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery

object reinitForVppa : Adapter<LeaderboardMoreEntriesBackwardQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery {
        // The adapter is used only for writing, so any attempt to read one back throws
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("last")
        // When last or before is null, the nullable adapters write a JSON null and keep the field
        // name in the output.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
        writer.name("before")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
    }
}
