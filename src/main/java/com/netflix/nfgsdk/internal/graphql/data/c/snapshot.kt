/*
 * Writes the four fields of an addContext input value as JSON for a GraphQL request; reading is
 * not supported. The shared instance is the companion field NetworkError, and toJson delegates to
 * the static ParseError writer, which @JvmStatic also exposes to Java.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.addContext
import java.io.IOException

class snapshot private constructor() : Adapter<addContext> {
  companion object {
    @JvmField
    val NetworkError: snapshot = snapshot()

    @JvmStatic
    @Throws(IOException::class)
    fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: addContext,
    ) {
      writer.name("slotName")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
      writer.name("snapShotId")
      // snapShotId and crc go through the nullable adapter, so a null writes JSON null, while
      // slotName and base64Data must be non-null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
      writer.name("crc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.crc)
    }
  }

  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext
      {
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: addContext,
  ) {
    ParseError(writer, customScalarAdapters, value)
  }
}
