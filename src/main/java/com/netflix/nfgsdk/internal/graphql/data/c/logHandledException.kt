/*
 * Serializes an input value by writing its single avatarDimension field through the adapter
 * imported under the alias TimeoutError. Reading throws IllegalStateException, so this adapter can
 * only serialize.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.c.GameTextLocaleAdapter as TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions

object logHandledException : Adapter<dumpExlusiveSessions> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: dumpExlusiveSessions,
  ) {
    writer.name("avatarDimension")
    TimeoutError.toJson(writer, customScalarAdapters, value.avatarDimension)
  }
}
