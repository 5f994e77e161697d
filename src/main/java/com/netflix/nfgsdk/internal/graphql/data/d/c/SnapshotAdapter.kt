/*
 * Serializes a snapshot into input JSON made of up to eight optional keys, written in a fixed
 * order. fromJson throws, so the type is write-only. DeviceAdapter nests this output as its
 * androidParams object and supplies the braces, since toJson here writes only name/value pairs.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot

/**
 * Adapter for {@link snapshot}.
 */
object SnapshotAdapter : Adapter<snapshot> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): snapshot
      {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: snapshot,
  ) {
    // Each block writes its key only for Optional.Present. For example, memoryInMB as
    // Present(4096) with every other field Absent yields just memoryInMB: 4096, while
    // Present(null) writes memoryInMB: null.
    if (value.NetworkError is Optional.Present) {
      writer.name("memoryInMB")
      NullableIntAdapter.optional().toJson(writer,
          customScalarAdapters, value.NetworkError)
    }
    if (value.ParseError is Optional.Present) {
      writer.name("manufacturer")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.ParseError)
    }
    if (value.AuthFailureError is Optional.Present) {
      writer.name("modelName")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.AuthFailureError)
    }
    // osApi, like memoryInMB, goes through the nullable integer adapter, and the other six keys
    // are written as nullable strings.
    if (value.JSONException is Optional.Present) {
      writer.name("osApi")
      NullableIntAdapter.optional().toJson(writer,
          customScalarAdapters, value.JSONException)
    }
    if (value.NoConnectionError is Optional.Present) {
      writer.name("chipset")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.NoConnectionError)
    }
    if (value.values is Optional.Present) {
      writer.name("chipsetHardware")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.values)
    }
    if (value.ServerError is Optional.Present) {
      writer.name("formFactor")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.ServerError)
    }
    // Absent fields leave no trace in the output, so a snapshot with every field Absent becomes an
    // empty object when DeviceAdapter nests it.
    if (value.Request is Optional.Present) {
      writer.name("nrdpDeviceModel")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.Request)
    }
  }
}
