/*
 * Reads and writes ReverseDelta as one JSON string. Decoding builds ReverseDelta.NoConnectionError
 * from the string, while encoding writes the ParseError property.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.ReverseDelta

/**
 * Adapter for {@link ReverseDelta}, read and written as a string.
 */
object ReverseDeltaAdapter : Adapter<ReverseDelta> {
  /**
   * A null from nextString() throws at the !! assertion instead of producing a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReverseDelta =
    ReverseDelta.NoConnectionError(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReverseDelta,
  ) {
    writer.value(value.ParseError)
  }
}
