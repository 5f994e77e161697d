/*
 * Reads and writes logEvent objects along with their nested logEvent.NetworkError. LogEventAdapter
 * handles the outer fields and hands the directDownload field to NetworkErrorAdapter, wrapped by
 * obj() and nullable(). The wrappers deal with the surrounding braces and with a JSON null, so
 * NetworkErrorAdapter itself only sees the inner fields. Writing follows the same path in reverse,
 * with a fixed field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class getSession {
    /**
     * Handles the inner object, whose single base64Data field is passed through as a plain string
     * without decoding.
     */
    object NetworkErrorAdapter : Adapter<logEvent.NetworkError> {
        private val RESPONSE_NAMES = listOf("base64Data")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent.NetworkError {
            var base64Data: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // base64Data is required, so an object without it throws NullPointerException here.
            return logEvent.NetworkError(base64Data = base64Data!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent.NetworkError) {
            writer.name("base64Data")
            StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
        }
    }

    object LogEventAdapter : Adapter<logEvent> {
        private val RESPONSE_NAMES = listOf("id", "createTimestamp", "directDownload")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent {
            var id: String? = null
            var createTimestamp: Any? = null
            var directDownload: logEvent.NetworkError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null for directDownload becomes a null logEvent.NetworkError instead
                    // of being parsed as an object.
                    2 -> directDownload = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id and createTimestamp must both have been read, and createTimestamp keeps whatever
            // AnyAdapter produced, such as a string or a number.
            return logEvent(
                id = id!!,
                createTimestamp = createTimestamp!!,
                directDownload = directDownload,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("createTimestamp")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)

            writer.name("directDownload")
            NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directDownload)
        }
    }
}
