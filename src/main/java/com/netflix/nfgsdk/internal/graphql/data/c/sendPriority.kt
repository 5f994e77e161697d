/*
 * Converts between JSON and the valueOf result types for the ngpLeaderboard_previousOccurrence
 * field through Apollo adapters that call one another from the top down. AuthFailureError reads
 * the top-level field and hands its object to ParseError. ParseError reads __typename, rewinds
 * and, only for an NGPLeaderboard, lets NoConnectionError read name, totalPlayerEntries and
 * recurringState from that same object. recurringState goes through NetworkError, which reads
 * __typename, rewinds and passes the whole object to the addContext.JSONException fragment
 * adapter. Each rewind relies on the buffered reader that obj(true) sets up around a nested
 * object, so this nesting must stay as it is.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

public class sendPriority {
  public object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError> {
    /**
     * Only this key is selected: selectName skips other keys, and any result other than 0 ends the
     * loop, so an absent key leaves the field null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError {
      var authFailureError: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that ParseError can rewind inside it, and
          // nullable() turns a JSON null into a null field instead of a failure.
          0 -> authFailureError =
              ParseError.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError(
        ngpLeaderboard_previousOccurrence = authFailureError
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError,
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // The wrapping matches the read side, so a null value is written as JSON null and a present
      // one as an object.
      ParseError.obj(
              true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
  }

  public object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError {
      var jsonException: com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails the whole read with IllegalStateException, because no type
      // condition can be checked without it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The first pass read the buffered object to its end, and rewinding restarts it so
      // NoConnectionError can read its own keys from the beginning.
      reader.rewind()
      // Example: {"__typename":"NGPLeaderboard","name":"A"} matches and fills onNGPLeaderboard,
      // while any other type name leaves it null and still keeps __typename.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        jsonException = NoConnectionError.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError(
        __typename = __typename!!,
        onNGPLeaderboard = jsonException
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // NoConnectionError writes its fields without opening a new object, so they land beside
      // __typename in the same JSON object.
      if (value.onNGPLeaderboard != null) {
        NoConnectionError.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  public object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "totalPlayerEntries",
        "recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null, so totalPlayerEntries can be null even when
          // its key is present.
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> recurringState =
              NetworkError.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required: if its key is absent, the `!!` throws NullPointerException, while
      // totalPlayerEntries and recurringState may stay null.
      return com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException(
        name = name!!,
        totalPlayerEntries = totalPlayerEntries,
        recurringState = recurringState
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalPlayerEntries)

      writer.name("recurringState")
      NetworkError.obj(
              true).nullable().toJson(writer, customScalarAdapters, value.recurringState)
    }
  }

  public object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // Rewinding lets the fragment adapter read the same object from its start, including the
        // __typename that this adapter has already consumed.
        reader.rewind()
        // No type condition is checked here, so the fragment is read for any __typename.
        val start = com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.JSONException.fromJson(reader,
            customScalarAdapters)
        return com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError(
          __typename = __typename,
          recurringStateEntries = start
          )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same object right after __typename, which mirrors
      // how fromJson read both from one object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.JSONException.toJson(writer, customScalarAdapters,
          value.recurringStateEntries)
    }
  }
}
