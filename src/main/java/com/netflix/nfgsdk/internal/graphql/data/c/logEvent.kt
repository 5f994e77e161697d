/*
 * Converts a nested GraphQL response between JSON and the TimeoutError model classes, one adapter
 * per level. Reading starts at AuthFailureErrorAdapter and descends through the nullable
 * ngpLeaderboard_previousOccurrence object. That object's __typename decides whether
 * NetworkErrorAdapter fills the NGPLeaderboard inline fragment, down to topEntries, which
 * ParseErrorAdapter hands to a shared fragment adapter. Nested objects go through obj(true), which
 * buffers each object so the inner adapters can call reader.rewind() and read it a second time.
 * Writing mirrors reading, and the obj wrapper supplies the braces, so each adapter's toJson emits
 * only field names and values.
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
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError

object logEvent {
  object AuthFailureErrorAdapter : Adapter<TimeoutError.AuthFailureError> {
    private val NAMES: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
      var noConnectionError: TimeoutError.NoConnectionError? = null
      // Each matched name stores its value, and the first selectName result other than 0 ends the
      // loop, so a missing field leaves the property null.
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the nested object because NoConnectionErrorAdapter rewinds it, and
          // nullable() turns a JSON null into a null property without calling the inner adapter.
          0 -> noConnectionError = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TimeoutError.AuthFailureError(
        ngpLeaderboard_previousOccurrence = noConnectionError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TimeoutError.AuthFailureError) {
      writer.name("ngpLeaderboard_previousOccurrence")
      NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
  }

  object NoConnectionErrorAdapter : Adapter<TimeoutError.NoConnectionError> {
    private val NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NoConnectionError {
      var typename: kotlin.String? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename fails with IllegalStateException, since the type condition below
      // cannot be evaluated without it.
      check(typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the type-conditional fields
      reader.rewind()
      var networkError: TimeoutError.NetworkError? = null
      // The inline fragment applies only when the runtime type matches: a __typename of
      // NGPLeaderboard parses name and topEntries from the same object, while any other type
      // leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        networkError = NetworkErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return TimeoutError.NoConnectionError(
        __typename = typename,
        onNGPLeaderboard = networkError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TimeoutError.NoConnectionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object as __typename, so the output is one
      // flat object rather than a nested one.
      if (value.onNGPLeaderboard != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard!!)
      }
    }
  }

  object NetworkErrorAdapter : Adapter<TimeoutError.NetworkError> {
    private val NAMES: List<String> = listOf(
      "name",
      "topEntries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError {
      var name: kotlin.String? = null
      var parseError: TimeoutError.ParseError? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> parseError = ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // name is required: an object without it throws NullPointerException from the !! here,
      // whereas topEntries may be absent or null.
      return TimeoutError.NetworkError(
        name = name!!,
        topEntries = parseError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TimeoutError.NetworkError) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      ParseErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  object ParseErrorAdapter : Adapter<TimeoutError.ParseError> {
    private val NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.ParseError {
      var typename: kotlin.String? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object from the start
      reader.rewind()
      // There is no type condition here, so the fragment is parsed from the rewound object for
      // every type, and its fields land in leaderboardEntries.
      val jSONException =
        com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.fromJson(reader, customScalarAdapters)
      return TimeoutError.ParseError(
        __typename = typename,
        leaderboardEntries = jSONException
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TimeoutError.ParseError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }
}
