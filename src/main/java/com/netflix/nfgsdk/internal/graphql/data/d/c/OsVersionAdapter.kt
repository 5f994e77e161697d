/*
 * Writes an OsVersion as input JSON with three keys that are always present, in order:
 * statDefinitionName, statValue and idempotentKey. fromJson throws, so the type is write-only and
 * cannot be decoded from a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.OsVersion

/**
 * Adapter for {@link OsVersion}.
 */
object OsVersionAdapter : Adapter<OsVersion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OsVersion {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OsVersion,
  ) {
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.ParseError)
    writer.name("statValue")
    // AnyAdapter writes whatever NetworkError holds, so statValue is not limited to one JSON type
    // and can come out as a number, string, list or map.
    AnyAdapter.toJson(writer, customScalarAdapters, value.NetworkError)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.AuthFailureError)
  }
}
