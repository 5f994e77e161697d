/*
 * Converts DeepLinkInput to and from a single JSON string: reading wraps the string in
 * DeepLinkInput.NoConnectionError, and writing emits the NetworkError property as a bare value
 * rather than an object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput

/**
 * Adapter for {@link DeepLinkInput}, read and written as a string.
 */
object DeepLinkInputAdapter : Adapter<DeepLinkInput> {
  /**
   * The !! makes a null from nextString() throw instead of producing a DeepLinkInput.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeepLinkInput =
    DeepLinkInput.NoConnectionError(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeepLinkInput,
  ) {
    writer.value(value.NetworkError)
  }
}
