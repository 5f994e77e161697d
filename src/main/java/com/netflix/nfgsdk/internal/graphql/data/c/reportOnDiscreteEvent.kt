/*
 * Writes a Logger's three optional values (ngpToken, gamerAccessToken and gameplaySessionId) as
 * JSON fields in that fixed order. Reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Logger

object reportOnDiscreteEvent : Adapter<Logger> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger {
        // The adapter serves only as input, so reading a Logger back always throws
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger) {
        writer.name("ngpToken")
        // Each field is written even when its value is null, in which case it appears as a JSON
        // null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
        writer.name("gamerAccessToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
        writer.name("gameplaySessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
    }
}
