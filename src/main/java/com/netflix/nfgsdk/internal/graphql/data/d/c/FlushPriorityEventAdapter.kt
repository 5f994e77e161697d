/*
 * Serializes a flushPriorityEvent into input JSON with two required string keys: achievementName
 * from AuthFailureError, then idempotentKey from NetworkError. fromJson always throws, so values
 * of this type can only be written.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent

/**
 * Adapter for {@link flushPriorityEvent}.
 */
object FlushPriorityEventAdapter : Adapter<flushPriorityEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      flushPriorityEvent {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: flushPriorityEvent,
  ) {
    // Only name/value pairs are written, so the caller must already have opened the enclosing
    // object. Both keys are always emitted, with no Optional check.
    writer.name("achievementName")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.AuthFailureError)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.NetworkError)
  }
}
