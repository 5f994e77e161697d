/*
 * Converts a response whose root field ngpLeaderboard holds a leaderboard with a name and an
 * optional currentPlayerEntry, using one Apollo adapter per level and building models from the
 * values package. JSONException reads the root, and NetworkError reads the leaderboard's
 * __typename and rewinds. When that type is NGPLeaderboard, NoConnectionError reads name and
 * currentPlayerEntry, and AuthFailureError makes the same check for NGPLeaderboard_Entry before
 * delegating to the shared EventSender fragment adapter. toJson runs the same chain downward with
 * __typename ahead of fragment fields, and each nested object passes through obj(true), whose
 * buffering makes the rewind calls possible.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

object `Request$ResourceLocationType` {
  /**
   * Root adapter, where a missing or null ngpLeaderboard field leaves the model's leaderboard
   * null.
   */
  object JSONException: Adapter<com.netflix.nfgsdk.internal.graphql.data.values.ParseError> {
    private val ngpLeaderboardKey: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.values.ParseError {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError? = null
      while (true) {
        when (reader.selectName(ngpLeaderboardKey)) {
          // obj(true) buffers the leaderboard object so NetworkError can read __typename, rewind
          // and read it again.
          0 -> ngpLeaderboard = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.values.ParseError(
        ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.values.ParseError,
    ) {
      writer.name("ngpLeaderboard")
      // ngpLeaderboard is written even when null, so the output object always has that key.
      NetworkError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.NetworkError())
    }
  }

  /**
   * Applies the same entry logic as the previous-occurrence path in Request, but produces the
   * values-package model.
   */
  object AuthFailureError: Adapter<com.netflix.nfgsdk.internal.graphql.data.values.NetworkError> {
    private val typenameKey: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.values.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(typenameKey)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry without __typename fails with IllegalStateException instead of silently dropping
      // its fragment.
      check(__typename != null) {
        "__typename was not found"
      }
      // Start over so the fragment adapter reads the same object again
      reader.rewind()
      // Example: __typename "NGPLeaderboard_Entry" yields a populated fragment, while a different
      // type name yields a model with that name and a null fragment.
      val nGPLeaderboard_Entry = if (
          possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        EventSender.NetworkError.AuthFailureError.NetworkError(reader, customScalarAdapters)
      } else null
      return com.netflix.nfgsdk.internal.graphql.data.values.NetworkError(__typename, nGPLeaderboard_Entry)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.values.NetworkError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      // Fragment fields are written only for entries recognised as NGPLeaderboard_Entry when they
      // were read.
      value.NoConnectionError()?.let {
        EventSender.NetworkError.AuthFailureError.JSONException(writer, customScalarAdapters, it)
      }
    }
  }

  object NetworkError: Adapter<com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError> {
    private val typenameKey: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError {
      var __typename: String? = null
      // Stops at the first selectName result other than 0, so only the type name is taken before
      // the rewind.
      while (true) {
        when (reader.selectName(typenameKey)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Start over so the fragment adapter reads the same object again
      reader.rewind()
      // For __typename "NGPLeaderboard" the rewound object is read again by NoConnectionError; any
      // other type leaves the leaderboard fields null.
      val nGPLeaderboard = if (
          possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        NoConnectionError.fromJson(reader, customScalarAdapters)
      } else null
      return com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError(__typename, nGPLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // The leaderboard fields are appended to the object that already holds __typename, mirroring
      // the single-object read.
      value.NetworkError()?.let {
        NoConnectionError.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object NoConnectionError: Adapter<com.netflix.nfgsdk.internal.graphql.data.values.JSONException> {
    /**
     * selectName returns 0 for name and 1 for currentPlayerEntry, following this list's order.
     */
    private val nameAndEntryKeys: List<String> = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.values.JSONException {
      var name: String? = null
      var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.values.NetworkError? = null
      while (true) {
        when (reader.selectName(nameAndEntryKeys)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry is buffered before AuthFailureError reads it, since that adapter rewinds
          // after reading __typename.
          1 -> currentPlayerEntry = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name!! throws NullPointerException when name is absent or null, so every built leaderboard
      // model has a name.
      return com.netflix.nfgsdk.internal.graphql.data.values.JSONException(
        name!!,
        currentPlayerEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.values.JSONException,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("currentPlayerEntry")
      // currentPlayerEntry is always emitted, as JSON null when absent, and non-null entries go
      // back through AuthFailureError.
      AuthFailureError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ParseError())
    }
  }
}
