/*
 * Maps a ranked entry, made of position, rank, statValue and a nested player object, to and from
 * TimeoutError. NetworkError handles the outer fields and passes the player object to
 * NoConnectionError through a buffered obj wrapper. NoConnectionError reads only __typename
 * itself, then rewinds and leaves the rest of the same object to removeContext.ParseError, whose
 * result it stores as context.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class EventSender {
  public object NetworkError : Adapter<TimeoutError> {
    /** This adapter's read and write under the names the operation adapters call. */
    public object AuthFailureError {
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError =
        fromJson(reader, customScalarAdapters)

      fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) =
        toJson(writer, customScalarAdapters, value)
    }

    private val fieldNames = listOf("position", "rank", "statValue", "player")

    /**
     * All four fields are required. Any one left unset reaches a !! below and throws
     * NullPointerException, so a response without rank, for example, fails here rather than later.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    TimeoutError {
      var position: Int? = null
      var rank: Int? = null
      var statValue: Any? = null
      var player: TimeoutError.AuthFailureError? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter accepts whatever JSON value statValue holds, whether a number, string, list
          // or map, without checking its type.
          2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens, closes and buffers the player object, which is what lets
          // NoConnectionError rewind the reader to that object's start.
          3 -> player = NoConnectionError.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return TimeoutError(
        position = position!!,
        rank = rank!!,
        statValue = statValue!!,
        player = player!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TimeoutError
    ) {
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("player")
      // The same obj(true) wrapper produces the enclosing player object around the fields that
      // NoConnectionError writes, since NoConnectionError.toJson opens nothing itself.
      NoConnectionError.obj(true).toJson(writer, customScalarAdapters,
          value.player)
    }
  }

  public object NoConnectionError : Adapter<TimeoutError.AuthFailureError> {
    private val fieldNames = listOf("__typename")

    /**
     * __typename has to be found before rewinding. When it is absent, check throws
     * IllegalStateException with the message shown and nothing further is read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    TimeoutError.AuthFailureError {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      return TimeoutError.AuthFailureError(
        __typename = __typename,
        context = removeContext.RemoveExclusiveContextAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    /**
     * Writes __typename first, then lets removeContext.ParseError add its fields to the same open
     * object, matching the single-object layout that fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TimeoutError.AuthFailureError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      removeContext.RemoveExclusiveContextAdapter.toJson(writer, customScalarAdapters, value.context)
    }
  }
}
