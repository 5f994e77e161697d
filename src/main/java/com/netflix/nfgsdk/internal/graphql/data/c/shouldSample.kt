/*
 * Converts a leaderboard query response between JSON and the eventAdded model classes through four
 * nested Apollo adapters, each a single companion instance behind a private constructor. Reading
 * starts at AuthFailureError, which takes the ngpLeaderboard field and hands it to NetworkError.
 * NetworkError reads __typename, rewinds, and lets ParseError read name and topEntries only for
 * NGPLeaderboard. topEntries goes to JSONException, which reads its own __typename and passes the
 * rewound object to the adapter in fragment.sendPriority. Writing walks the same chain in the same
 * order, and the rewind steps rely on the nested objects being wrapped with obj(true).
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
import java.io.IOException

class shouldSample {
  /**
   * Root adapter; its shared instance is the companion field ParseError, not a field named after
   * the class.
   */
  class AuthFailureError private constructor() :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError> {
    companion object {
      @JvmField
      val ParseError: AuthFailureError = AuthFailureError()

      private val responseNames = listOf(
          "ngpLeaderboard",
      )
    }

    @Throws(IOException::class)
    fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError,
    ) {
      writer.name("ngpLeaderboard")
      // obj(true) buffers the nested object so NetworkError can rewind it, and nullable() writes
      // JSON null when value.ParseError() returns null.
      NetworkError.NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ParseError())
    }

    @Throws(IOException::class)
    fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException? = null
      // Reads keys until selectName returns anything but the one listed index; a missing
      // ngpLeaderboard key leaves the field null rather than failing.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> ngpLeaderboard = NetworkError.NetworkError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError(
        ngpLeaderboard
      )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError {
      return NoConnectionError(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError,
    ) {
      JSONException(writer, customScalarAdapters, value)
    }
  }

  /**
   * Its shared instance is the companion field NetworkError, which shadows the class name inside
   * this class, so NetworkError.NetworkError elsewhere means that instance.
   */
  class NetworkError private constructor() :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException> {
    companion object {
      @JvmField
      val NetworkError: NetworkError = NetworkError()

      private val responseNames = listOf(
          "__typename",
      )
    }

    @Throws(IOException::class)
    fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // The NGPLeaderboard fields written by ParseError follow __typename in the same JSON object
      // only when value.NetworkError() is non-null, so a value without a leaderboard part writes
      // just __typename.
      if (value.NetworkError() != null) {
        ParseError.ParseError.AuthFailureError(writer, customScalarAdapters, value.NetworkError()!!)
      }
    }

    @Throws(IOException::class)
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException {
      var typename: String? = null
      // This first pass only looks for __typename; other keys are not stored here, because the
      // object is read again after the rewind.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Without __typename the concrete type cannot be chosen, so check throws
      // IllegalStateException with this message.
      check(typename != null) {
        "__typename was not found"
      }
      // rewind returns the reader to the start of this object, which the obj(true) wrapping in the
      // caller makes possible, so the next adapter sees every key again.
      reader.rewind()
      // The leaderboard fields are only read when the concrete type is NGPLeaderboard.
      val onLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(
            customScalarAdapters.variables(), typename)) {
        ParseError.ParseError.NoConnectionError(reader, customScalarAdapters)
      } else {
        null
      }
      return com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException(
        typename,
        onLeaderboard
      )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException {
      return NetworkError(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.JSONException,
    ) {
      JSONException(writer, customScalarAdapters, value)
    }
  }

  /**
   * Its instance is ParseError.ParseError; AuthFailureError and NoConnectionError are its writer
   * and reader, called directly by NetworkError to merge name and topEntries into the parent
   * object.
   */
  class ParseError private constructor() :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError> {
    companion object {
      @JvmField
      val ParseError: ParseError = ParseError()

      private val responseNames = listOf(
          "name",
          "topEntries",
      )
    }

    @Throws(IOException::class)
    fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("topEntries")
      // topEntries is a nested object handled by the JSONException adapter; obj(true) buffers it
      // for that adapter's rewind and nullable() allows a null value.
      JSONException.NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NetworkError())
    }

    @Throws(IOException::class)
    fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError {
      var name: String? = null
      var topEntries: com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError? = null
      // Any result other than the two listed indices ends the loop.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> topEntries = JSONException.NoConnectionError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // name is required: if the key was absent, name!! throws NullPointerException, while an
      // absent topEntries simply stays null.
      return com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError(
        name!!,
        topEntries
      )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError {
      return NoConnectionError(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }
  }

  /**
   * Its instance is JSONException.NoConnectionError, and everything past __typename is handled by
   * the adapter in fragment.sendPriority.
   */
  class JSONException private constructor() :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError> {
    companion object {
      @JvmField
      val NoConnectionError: JSONException = JSONException()

      private val responseNames = listOf(
          "__typename",
      )
    }

    @Throws(IOException::class)
    fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      // The fragment writer adds its fields to the same object after __typename, taking
      // value.ParseError() as its input.
      com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.JSONException.NetworkError(
          writer, customScalarAdapters, value.ParseError())
    }

    @Throws(IOException::class)
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // Rewind so the fragment adapter reads the whole object.
      reader.rewind()
      // The fragment adapter gets the reader back at the object's start and builds the
      // fragment.send value stored next to typename.
      val send: com.netflix.nfgsdk.internal.graphql.data.fragment.send =
          com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.JSONException.JSONException.ParseError(
              reader, customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError(
        typename,
        send
      )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError {
      return NetworkError(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }
  }
}
