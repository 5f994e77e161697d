/*
 * Converts a paginated connection between JSON and the send model. ResultAdapter reads pageInfo
 * and an edges array, and each edge holds one node. The page info and each node are polymorphic
 * objects. NodeAdapter and PageInfoAdapter follow one pattern: read __typename, rewind, then pass
 * the whole object to a method on EventSender.NetworkError.AuthFailureError or
 * reinitForVppa.JSONException.JSONException that builds the inner fragment. Both are always
 * wrapped with obj(true), which buffers the object so that their rewind can re-read it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public class sendPriority {
  public object NodeAdapter : Adapter<send.AuthFailureError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        send.AuthFailureError {
      // common fields
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException if the node object lacks __typename.
      check(__typename != null) { "__typename was not found" }

      // The delegated reader then starts again from the object's first field, so it sees
      // __typename as well as its own fields.
      reader.rewind()
      val timeoutError: TimeoutError =
          EventSender.NetworkError.fromJson(reader, customScalarAdapters)

      return send.AuthFailureError(
        __typename,
        timeoutError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: send.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // After __typename, the remaining fields of the object are written by the fragment's
      // matching writer method.
      EventSender.NetworkError.toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }

  public object PageInfoAdapter : Adapter<send.JSONException> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        send.JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same check-then-rewind order as NodeAdapter; the fragment is built from the whole
      // page-info object.
      check(__typename != null) { "__typename was not found" }

      reader.rewind()
      val logger: ExtLogger =
          reinitForVppa.ExtLoggerAdapter.fromJson(reader, customScalarAdapters)

      return send.JSONException(
        __typename,
        logger
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: send.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      reinitForVppa.ExtLoggerAdapter.toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }

  public object EdgeAdapter : Adapter<send.ParseError> {
    private val names: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        send.ParseError {
      var node: send.AuthFailureError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // node is required; !! throws if the edge object had no node field.
      return send.ParseError(
        node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: send.ParseError,
    ) {
      writer.name("node")
      NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  public object ResultAdapter : Adapter<send> {
    private val names: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send {
      var pageInfo: send.JSONException? = null
      var edges: List<send.ParseError>? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // obj() frames each array element as an object and list() reads the JSON array, so an
          // empty array gives an empty list. No buffering is used here because EdgeAdapter never
          // rewinds.
          1 -> edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing pageInfo or edges makes !! throw, while an edges array that is present but empty
      // is accepted.
      return send(
        pageInfo!!,
        edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: send,
    ) {
      writer.name("pageInfo")
      // Writing uses the same obj and list wrappers as reading, so the output has the shape
      // fromJson expects.
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("edges")
      EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  /** ResultAdapter under the names the operation adapters use for it. */
  public object JSONException : Adapter<send> by ResultAdapter {
    public object JSONException {
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send =
          ResultAdapter.fromJson(reader, customScalarAdapters)

      fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send) =
          ResultAdapter.toJson(writer, customScalarAdapters, value)
    }
  }
}
