/*
 * Adapters of the check-access enums: the access-denied action (AuthFailureError) and the
 * limits-exceeded reason (Request.ResourceLocationType).
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.d.resetSequence

/**
 * Reads the access-denied action from its raw string through dumpEvent.safeValueOf; the !! throws
 * NullPointerException if nextString() returns null.
 */
object AuthFailureError : Adapter<dumpEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpEvent =
        dumpEvent.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent) {
        // Writes the raw value back as a JSON string, the inverse of fromJson.
        writer.value(value.rawValue)
    }
}

object Request {
    /**
     * The same read and write pair for the limits-exceeded reason, nested so callers name it
     * Request.ResourceLocationType.
     */
    object ResourceLocationType : Adapter<resetSequence> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): resetSequence =
            resetSequence.safeValueOf(reader.nextString()!!)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: resetSequence) {
            writer.value(value.rawValue)
        }
    }
}
