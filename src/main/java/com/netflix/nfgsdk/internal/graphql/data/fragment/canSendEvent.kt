/*
 * Converts eventAdded to and from JSON. fromJson fills __typename and value from the fields
 * present in the current object, and toJson writes them back with __typename first. Both methods
 * work inside an object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class canSendEvent {
    object EventAddedAdapter : Adapter<eventAdded> {
        private val RESPONSE_NAMES = listOf("__typename", "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): eventAdded {
            var __typename: String? = null
            var value: String? = null

            while (true) {
                // Index 0 is __typename and 1 is value, following the order of RESPONSE_NAMES;
                // reordering that list would change which variable each field lands in.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename makes the !! throw, whereas a missing or null value is kept as
            // null.
            return eventAdded(
                __typename = __typename!!,
                value = value,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: eventAdded) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
