/*
 * Converts ExtLogger, which holds two booleans and two optional strings, to and from JSON.
 * fromJson collects the four fields from the already opened object in any order and then builds
 * ExtLogger. toJson writes hasNextPage, hasPreviousPage, startCursor and endCursor in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class reinitForVppa {
    object ExtLoggerAdapter : Adapter<ExtLogger> {
        private val RESPONSE_NAMES = listOf("hasNextPage", "hasPreviousPage", "startCursor", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger {
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null
            var startCursor: String? = null
            var endCursor: String? = null

            while (true) {
                // The index follows RESPONSE_NAMES, so 0 and 1 are the booleans and 2 and 3 are
                // the cursors; any other result stops reading.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both booleans must be present or !! throws. For example,
            // {"hasNextPage":true,"hasPreviousPage":false} yields an ExtLogger with both cursors
            // null.
            return ExtLogger(
                hasNextPage = hasNextPage!!,
                hasPreviousPage = hasPreviousPage!!,
                startCursor = startCursor,
                endCursor = endCursor,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger) {
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

            // NullableStringAdapter writes a JSON null for a null cursor, so the name is always
            // written and never omitted.
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
