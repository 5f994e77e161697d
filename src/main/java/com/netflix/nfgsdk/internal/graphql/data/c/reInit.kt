/*
 * Converts between JSON and the model for a result whose "ngpStat_submitStatValues" field holds a
 * list of typed objects. JSONException reads and writes that list, and it delegates each element
 * to NoConnectionError through obj(true).list(). NoConnectionError first finds __typename. It then
 * rewinds the reader and hands the whole element to ExclusiveContextAdapter for the fragment
 * fields. Writing puts the fields out in the same order that reading expects.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent

class reInit {
    object JSONException : Adapter<reportOnDiscreteEvent.JSONException> {
        private val fieldNames = listOf("ngpStat_submitStatValues")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnDiscreteEvent.JSONException {
            var _items: List<reportOnDiscreteEvent.NoConnectionError>? = null

            // The loop keeps reading while selectName returns an index from fieldNames, and it
            // stops at the first result outside that list.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) lets each element be read from a buffer, so NoConnectionError can
                    // call rewind on it.
                    0 -> _items = NoConnectionError.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The list is required, so a response without "ngpStat_submitStatValues" throws a
            // NullPointerException here instead of building a partial object.
            return reportOnDiscreteEvent.JSONException(items = _items!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnDiscreteEvent.JSONException) {
            writer.name("ngpStat_submitStatValues")
            NoConnectionError.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    object NoConnectionError : Adapter<reportOnDiscreteEvent.NoConnectionError> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnDiscreteEvent.NoConnectionError {
            var _typename: String? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException, because the fragment cannot be
            // built without it.
            val _rawName = _typename ?: error("__typename was not found")

            // The fragment fields are read again from the start of the object.
            reader.rewind()
            // The fragment adapter starts at the beginning of the same object, so it also sees
            // __typename and any fields the loop above passed over.
            val _fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.reportOnDiscreteEvent.ExclusiveContextAdapter.fromJson(reader, customScalarAdapters)
            return reportOnDiscreteEvent.NoConnectionError(
                typename = _rawName,
                fragment = _fragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnDiscreteEvent.NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // The fragment's fields are written flat into the same JSON object after __typename,
            // with no wrapping field name.
            com.netflix.nfgsdk.internal.graphql.data.fragment.reportOnDiscreteEvent.ExclusiveContextAdapter.toJson(writer, customScalarAdapters, value.fragment)
        }
    }
}
