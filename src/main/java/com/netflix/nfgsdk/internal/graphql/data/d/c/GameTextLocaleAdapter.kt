/*
 * Maps GameTextLocale to a plain JSON string in both directions: fromJson wraps the string it
 * reads in GameTextLocale.NetworkError, and toJson writes that same NetworkError property back
 * out.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale

/**
 * Adapter for {@link GameTextLocale}, read and written as a string.
 */
object GameTextLocaleAdapter : Adapter<GameTextLocale> {
  /**
   * The !! makes a null from nextString() throw instead of yielding a GameTextLocale.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTextLocale =
    GameTextLocale.NetworkError(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameTextLocale,
  ) {
    writer.value(value.NetworkError)
  }
}
