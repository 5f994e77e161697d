/*
 * Converts a GraphQL response shaped as ngpLeaderboard_previousOccurrence, then a leaderboard,
 * then its currentPlayerEntry, to and from JSON with one Apollo adapter per nesting level. Reading
 * starts at NoConnectionError, which hands the nested object to JSONException. JSONException reads
 * __typename, rewinds and, when the type is NGPLeaderboard, lets ParseError read name and
 * currentPlayerEntry. Each entry then goes through AuthFailureError and the shared EventSender
 * fragment adapter for NGPLeaderboard_Entry. Writing follows the same chain, putting __typename
 * ahead of any fragment fields, and every rewind relies on obj(true) buffering the nested object
 * so it can be read twice.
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

object Request {
  /**
   * Reads one currentPlayerEntry object, where the __typename decides whether the
   * NGPLeaderboard_Entry fragment fields are read from that same object or left null.
   */
  object AuthFailureError: Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NoConnectionError_2> {
    private val typenameKey: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NoConnectionError_2 {
      var __typename: String? = null
      // Only __typename is selected here; the loop ends as soon as selectName returns anything but
      // 0, and the fragment adapter reads the rest after the rewind.
      while (true) {
        when (reader.selectName(typenameKey)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException, because the fragment choice below
      // cannot be made without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Start over so the fragment adapter reads the same object again
      reader.rewind()
      // Example: __typename "NGPLeaderboard_Entry" makes evaluate return true and the fragment
      // adapter reads the entry's fields; any other type name gives a null fragment while the type
      // name itself is still kept.
      val nGPLeaderboard_Entry = if (
          possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        EventSender.NetworkError.AuthFailureError.NetworkError(reader, customScalarAdapters)
      } else null
      return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NoConnectionError_2(__typename,
          nGPLeaderboard_Entry)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NoConnectionError_2,
    ) {
      // The type name goes first and the fragment fields, when present, are appended to the same
      // JSON object, matching how fromJson read them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      value.JSONException()?.let {
        EventSender.NetworkError.AuthFailureError.JSONException(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Top-level adapter for the data object; an absent or null ngpLeaderboard_previousOccurrence
   * both end up as a null field in the model.
   */
  object NoConnectionError: Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError> {
    private val previousOccurrenceKey: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError {
      var previousOccurrence: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.JSONException? = null
      while (true) {
        when (reader.selectName(previousOccurrenceKey)) {
          // obj(true) buffers the nested object so JSONException can rewind it, and nullable()
          // turns a JSON null into null without calling the inner adapter.
          0 -> previousOccurrence = JSONException.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError(previousOccurrence)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError,
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // The key is always written, carrying a JSON null when there is no previous occurrence.
      JSONException.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  object JSONException: Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.JSONException> {
    private val typenameKey: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.JSONException {
      var __typename: String? = null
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
      // ParseError reads name and currentPlayerEntry from the rewound object only when __typename
      // is NGPLeaderboard; otherwise the result holds just the type name.
      val nGPLeaderboard = if (
          possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        ParseError.fromJson(reader, customScalarAdapters)
      } else null
      return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.JSONException(__typename, nGPLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // ParseError writes its fields into the object the enclosing writer already opened, directly
      // after __typename, so no extra nesting appears.
      value.NoConnectionError()?.let {
        ParseError.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object ParseError: Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.ParseError> {
    /**
     * Field order in this list fixes the indices selectName returns: 0 for name, 1 for
     * currentPlayerEntry.
     */
    private val nameAndEntryKeys: List<String> = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.ParseError {
      var name: String? = null
      var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NoConnectionError_2? = null
      while (true) {
        when (reader.selectName(nameAndEntryKeys)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry object is buffered and handed to AuthFailureError, which reads its
          // __typename and rewinds before choosing the fragment.
          1 -> currentPlayerEntry = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name!! throws NullPointerException when the object lacks name or it is null, so the
      // model's name is never null.
      return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.ParseError(
        name!!,
        currentPlayerEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.ParseError,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("currentPlayerEntry")
      // currentPlayerEntry is always written as a key, with a JSON null when the leaderboard has
      // no entry for the player.
      AuthFailureError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ParseError())
    }
  }
}
