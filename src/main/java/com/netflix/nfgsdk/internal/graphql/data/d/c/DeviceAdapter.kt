/*
 * Writes a Device as GraphQL input JSON, and refuses to read one because fromJson always throws.
 * toJson emits only the optional androidParams field and passes its body to SnapshotAdapter,
 * wrapped with obj() so that it becomes a nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.d.Device

/**
 * Adapter for {@link Device}.
 */
object DeviceAdapter : Adapter<Device> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Device {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Device,
  ) {
    // An Absent value leaves the key out entirely, while Present(null) still writes androidParams
    // as null through the nullable() wrapper.
    if (value.NoConnectionError is Optional.Present) {
      writer.name("androidParams")
      SnapshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.NoConnectionError)
    }
  }
}
