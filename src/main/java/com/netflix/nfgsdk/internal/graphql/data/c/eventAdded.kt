/*
 * Converts between the JSON of a leaderboard response and the nested types reached through the
 * ResourceLocationType alias, using Apollo adapters. AuthFailureErrorAdapter reads the top-level
 * ngpLeaderboard field and passes its object to ParseErrorAdapter. ParseErrorAdapter reads
 * __typename and rewinds, and only for type NGPLeaderboard does it let NoConnectionErrorAdapter
 * read name and moreEntries. moreEntries goes to NetworkErrorAdapter, which rewinds again so that
 * a sendPriority fragment adapter reads the entries. Nested objects are wrapped with obj(true)
 * because these rewinds need a buffered object.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as ResourceLocationType

/**
 * Holds no state and only groups the adapter objects below.
 */
class eventAdded {
    object ParseErrorAdapter : Adapter<ResourceLocationType.ParseError> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      /**
       * First collects __typename alone, then decides whether the inline fragment applies.
       * Example: __typename "NGPLeaderboard" fills onNGPLeaderboard, while any other type name
       * leaves it null but still returns a ParseError.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.ParseError {
        var onNGPLeaderboard: ResourceLocationType.NoConnectionError? = null
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // __typename is required because the fragment check depends on it, and its absence fails
        // the parse.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // The inline fragment re-reads the same object from the start
        reader.rewind()
        if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
          onNGPLeaderboard = NoConnectionErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        return ResourceLocationType.ParseError(
        	__typename,
        	onNGPLeaderboard
        )
      }

      /**
       * When present, the fragment's name and moreEntries are written into the same object after
       * __typename, matching the flat shape fromJson expects.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.ParseError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
        if (value.NetworkError != null) {
          NoConnectionErrorAdapter.toJson(writer, customScalarAdapters, value.NetworkError)
        }
      }
    }

    object NetworkErrorAdapter : Adapter<ResourceLocationType.NetworkError> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      /**
       * Reads __typename, then rewinds so the fragment adapter parses the full object, including
       * __typename, from the start.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.NetworkError {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // The fragment adapter reads the same object from the start
        reader.rewind()
        val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.fromJson(reader, customScalarAdapters)
        return ResourceLocationType.NetworkError(
        	__typename,
        	fragmentData
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.NetworkError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
        // Fragment fields follow __typename within the same object, with no nested name of their
        // own.
        com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.toJson(writer, customScalarAdapters, value.NoConnectionError)
      }
    }

    object NoConnectionErrorAdapter : Adapter<ResourceLocationType.NoConnectionError> {
      private val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

      /**
       * name is mandatory, but moreEntries may be absent or null. For example, {"name":"x"} yields
       * name "x" with moreEntries null, while a missing name throws NullPointerException when the
       * result is built.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.NoConnectionError {
        var name: String? = null
        var moreEntries: ResourceLocationType.NetworkError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) buffers moreEntries because NetworkErrorAdapter rewinds inside it.
            1 -> moreEntries = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return ResourceLocationType.NoConnectionError(
        	name!!,
        	moreEntries
        )
      }

      /**
       * moreEntries is always written, even when null, since the nullable wrapper emits a JSON
       * null.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.NoConnectionError) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)
        writer.name("moreEntries")
        NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError)
      }
    }

    object AuthFailureErrorAdapter : Adapter<ResourceLocationType.AuthFailureError> {
      private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

      /**
       * Entry point for the ngpLeaderboard field. A JSON null or an absent field both leave the
       * result holding null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.AuthFailureError {
        var ngpLeaderboard: ResourceLocationType.ParseError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Buffering is required here as well, since ParseErrorAdapter rewinds to apply its
            // inline fragment.
            0 -> ngpLeaderboard = ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return ResourceLocationType.AuthFailureError(
        	ngpLeaderboard
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.AuthFailureError) {
        writer.name("ngpLeaderboard")
        ParseErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError)
      }
    }
}
