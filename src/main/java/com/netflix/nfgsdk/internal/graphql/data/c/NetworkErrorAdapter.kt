/*
 * Serializes a NetworkError as an input value: toJson writes its tokenScope field through
 * ReverseDeltaAdapter, while fromJson always throws IllegalStateException because this type is
 * never read back.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NetworkError

object NetworkErrorAdapter : Adapter<NetworkError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) {
    writer.name("tokenScope")
    com.netflix.nfgsdk.internal.graphql.data.d.c.ReverseDeltaAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
  }
}
