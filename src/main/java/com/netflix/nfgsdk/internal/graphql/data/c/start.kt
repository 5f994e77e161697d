/*
 * Writes a VolleyError input value as the leaderboardName, first and after JSON fields, in that
 * order; reading throws. Its instance is the companion field ParseError, which shares its name
 * with the static writer function that toJson calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import java.io.IOException

class start private constructor() : Adapter<VolleyError> {
  companion object {
    @JvmField
    val ParseError: start = start()

    @JvmStatic
    @Throws(IOException::class)
    fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VolleyError,
    ) {
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("first")
      // first is an optional Int and after an optional String, so either may be written as JSON
      // null, while leaderboardName goes through StringAdapter and cannot be null.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("after")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError
      {
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VolleyError,
  ) {
    ParseError(writer, customScalarAdapters, value)
  }
}
