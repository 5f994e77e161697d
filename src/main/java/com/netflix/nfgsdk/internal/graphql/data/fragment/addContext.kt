/*
 * Converts the start type to and from JSON through StartAdapter. fromJson reads the nextStartDate
 * and startDate fields in whatever order they arrive, and toJson writes them back in a fixed
 * order. Neither method opens or closes the JSON object, so the caller must already be inside it,
 * as obj() arranges.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class addContext {
    /** StartAdapter under the name the operation adapters use. */
    object JSONException : Adapter<start> by StartAdapter

    object StartAdapter : Adapter<start> {
        private val RESPONSE_NAMES = listOf("nextStartDate", "startDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): start {
            var nextStartDate: Any? = null
            var startDate: Any? = null

            while (true) {
                // selectName gives the field's index in RESPONSE_NAMES, so 0 is nextStartDate and
                // 1 is startDate; any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // startDate is required, so if it never appeared the !! throws NullPointerException,
            // while nextStartDate may stay null.
            return start(
                nextStartDate = nextStartDate,
                startDate = startDate!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: start) {
            writer.name("nextStartDate")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate)

            writer.name("startDate")
            AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
        }
    }
}
