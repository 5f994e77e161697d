/*
 * Converts one JSON object to and from a NetworkError value with six fields: three strings that
 * must be present and three values of any JSON type that may be null or missing.
 * ServerError.ParseError calls this adapter directly after rewinding, so both methods work inside
 * an object that the caller has already opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public class AuthFailureError {
  public object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError> {
    private val fieldNames = listOf(
        "title",
        "lockedDescription",
        "lockedIconUrl",
        "unlockedDescription",
        "unlockedIconUrl",
        "createdAt"
    )

    /**
     * Reads fields until selectName returns something other than an index into fieldNames. Each
     * field is matched by its index rather than its position, and a field that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError {
      var title: String? = null
      var lockedDescription: String? = null
      var lockedIconUrl: Any? = null
      var unlockedDescription: String? = null
      var unlockedIconUrl: Any? = null
      var createdAt: Any? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing title, lockedDescription or unlockedDescription makes its !! throw
      // NullPointerException. A missing lockedIconUrl, unlockedIconUrl or createdAt simply stays
      // null.
      return com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError(
        title = title!!,
        lockedDescription = lockedDescription!!,
        lockedIconUrl = lockedIconUrl,
        unlockedDescription = unlockedDescription!!,
        unlockedIconUrl = unlockedIconUrl,
        createdAt = createdAt
      )
    }

    /**
     * Writes the six fields in fieldNames order without calling beginObject or endObject, so the
     * caller must already have the object open. A null icon URL or createdAt is written as JSON
     * null by NullableAnyAdapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("lockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)
      writer.name("lockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)
      writer.name("unlockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)
      writer.name("unlockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
