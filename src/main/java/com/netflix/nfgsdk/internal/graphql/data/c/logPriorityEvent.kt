/*
 * Converts the sendPriority response model to and from JSON. It descends from the root
 * ngpLeaderboard field through an NGPLeaderboard inline fragment to playerCentricEntries. When
 * that object is an NGPLeaderboard_EntriesConnection, it reaches a shared leaderboard-entries
 * fragment. Each object-valued field passes through obj(true).nullable(), so null JSON values
 * become null properties and each nested object is buffered for the rewind that the
 * typename-reading adapters perform. An object with a type condition is read twice: once to find
 * __typename, then again from the start for the fields that apply to that type. Writing follows
 * the same tree, with the obj wrapper emitting the braces.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.send
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

object logPriorityEvent {
  object ParseErrorAdapter : Adapter<sendPriority.ParseError> {
    private val NAMES: List<String> = listOf(
      "ngpLeaderboard"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): sendPriority.ParseError {
      var networkError: sendPriority.NetworkError? = null
      // Reading stops at the first selectName result other than 0, so an object lacking
      // ngpLeaderboard yields a ParseError with a null value.
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> networkError = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return sendPriority.ParseError(
        ngpLeaderboard = networkError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: sendPriority.ParseError) {
      writer.name("ngpLeaderboard")
      NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object NetworkErrorAdapter : Adapter<sendPriority.NetworkError> {
    private val NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): sendPriority.NetworkError {
      var typename: kotlin.String? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The type check below needs __typename, so its absence fails with IllegalStateException
      // before any fragment is read.
      check(typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the type-conditional fields
      reader.rewind()
      var jSONException:  sendPriority.JSONException? = null
      // For example, a __typename of NGPLeaderboard parses name and playerCentricEntries from the
      // rewound object, while any other type name leaves onNGPLeaderboard null and writes nothing
      // extra on output.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        jSONException = JSONExceptionAdapter.fromJson(reader, customScalarAdapters)
      }
      return sendPriority.NetworkError(
        __typename = typename,
        onNGPLeaderboard = jSONException
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: sendPriority.NetworkError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPLeaderboard != null) {
        JSONExceptionAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard!!)
      }
    }
  }

  object JSONExceptionAdapter : Adapter<sendPriority.JSONException> {
    private val NAMES: List<String> = listOf(
      "name",
      "playerCentricEntries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): sendPriority.JSONException {
      var name: kotlin.String? = null
      var authFailureError: sendPriority.AuthFailureError? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered via obj(true) because AuthFailureErrorAdapter reads __typename and then
          // rewinds to read the same object again.
          1 -> authFailureError = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing name throws NullPointerException from the !!, while playerCentricEntries stays
      // null when absent or null.
      return sendPriority.JSONException(
        name = name!!,
        playerCentricEntries = authFailureError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: sendPriority.JSONException) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
  }

  object AuthFailureErrorAdapter : Adapter<sendPriority.AuthFailureError> {
    private val NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): sendPriority.AuthFailureError {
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
      var parseError: send? = null
      // Unlike ParseErrorAdapter in logEvent, this fragment is conditional: only an
      // NGPLeaderboard_EntriesConnection gets leaderboardEntries, and other types keep it null.
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), typename)) {
        parseError = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.fromJson(reader, customScalarAdapters)
      }
      return sendPriority.AuthFailureError(
        __typename = typename,
        leaderboardEntries = parseError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: sendPriority.AuthFailureError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null leaderboardEntries writes only __typename, matching what fromJson produces for a
      // non-matching type.
      if (value.leaderboardEntries != null) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.toJson(writer, customScalarAdapters, value.leaderboardEntries!!)
      }
    }
  }
}
