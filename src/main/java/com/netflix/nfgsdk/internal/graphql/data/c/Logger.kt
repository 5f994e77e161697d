/*
 * Converts JSON objects to and from nested ServerError result types with Apollo adapters, one
 * adapter object per type. NoConnectionErrorAdapter reads ngpLeaderboard_previousOccurrence
 * through AuthFailureErrorAdapter. That adapter reads __typename, rewinds, and only for
 * NGPLeaderboard lets NetworkErrorAdapter read name and moreEntries from the same object.
 * moreEntries then goes through JsonExceptionAdapter, which rewinds again for its fragment fields.
 * Each adapter that rewinds is reached through obj(true), which buffers the whole nested object so
 * that rewind can replay it. On output, each adapter writes its fields flat into an object that
 * the enclosing obj wrapper opens and closes.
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

/**
 * Has no fields of its own; each nested adapter keeps only a fixed RESPONSE_NAMES list, so one
 * instance can serve every parse.
 */
class Logger {
  /**
   * Reads one nullable field and never rewinds, so, unlike the adapters below it, it does not need
   * a buffered reader.
   */
  object NoConnectionErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ServerError.NoConnectionError {
      var authFailureError: com.netflix.nfgsdk.internal.graphql.data.ServerError.AuthFailureError? = null
      while (true) {
        // selectName gives the index of the next field found in RESPONSE_NAMES, 0 here, and the
        // loop ends on any other result, so a missing field leaves authFailureError null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so AuthFailureErrorAdapter can rewind it, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> authFailureError = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.ServerError.NoConnectionError(
          ngpLeaderboard_previousOccurrence = authFailureError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.ServerError.NoConnectionError
    ) {
      // The name is written even for a null value; nullable() then emits a JSON null, so the field
      // is always present in the output.
      writer.name("ngpLeaderboard_previousOccurrence")
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
  }

  object JsonExceptionAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a typename the object cannot be built, so parsing fails here with
      // IllegalStateException before any fragment fields are read.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After rewind, ParseError starts again at the first field of the buffered object, including
      // __typename, and its result is stored as leaderboardEntries.
      val send = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.JSONException.ParseError(reader, customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException(
        __typename = typename,
        leaderboardEntries = send
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written before this call, so the fragment fields land in the same object
      // right after __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.JSONException.NetworkError(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }

  object AuthFailureErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ServerError.AuthFailureError {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Only parse the leaderboard fields when the concrete type matches
      reader.rewind()
      // With typename "NGPLeaderboard" the check is true and NetworkErrorAdapter reads name and
      // moreEntries; any other typename leaves onNGPLeaderboard null and reads nothing more.
      val networkError = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        NetworkErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return com.netflix.nfgsdk.internal.graphql.data.ServerError.AuthFailureError(
          __typename = typename,
          onNGPLeaderboard = networkError
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.ServerError.AuthFailureError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onNGPLeaderboard leaves the written object with only __typename.
      if (value.onNGPLeaderboard != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  /**
   * Reads from the object that AuthFailureErrorAdapter has already rewound, so it opens no object
   * of its own; __typename is not in RESPONSE_NAMES, so this loop does not assign it.
   */
  object NetworkErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ServerError.NetworkError {
      var name: String? = null
      var moreEntries: com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent moreEntries field and a JSON null both leave moreEntries null.
          1 -> moreEntries = JsonExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name!! throws NullPointerException when no name field was read, so name is required while
      // moreEntries is optional.
      return com.netflix.nfgsdk.internal.graphql.data.ServerError.NetworkError(
          name = name!!,
          moreEntries = moreEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.ServerError.NetworkError
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      JsonExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }
}
