/*
 * Reads and writes a ParseError value holding a name, an optional definition object and a required
 * status object. NetworkError drives the outer object and reaches the two nested adapters through
 * buffered obj wrappers, with the definition wrapper also made nullable. Each nested adapter reads
 * __typename, rewinds, and passes the same object on. Definition goes to
 * AuthFailureError.NetworkError, so its JSON carries __typename alongside title, lockedDescription
 * and the other NetworkError fields; status goes to valueOf.RequestAdapter. Inside this class the
 * short names ParseError and AuthFailureError refer to the nested adapter objects, so the
 * top-level types are written out in full.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public class ServerError {
  public object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError> {
    private val fieldNames = listOf("name", "definition", "status")

    /**
     * name and status are required and throw NullPointerException at their !! when absent.
     * definition may be missing or JSON null and then stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError {
      var name: String? = null
      var definition: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.JSONException? = null
      var status: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.NoConnectionError? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null without calling the wrapped adapter, so
          // ParseError.fromJson only runs when a definition object is actually present.
          1 -> definition = ParseError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // status has no nullable wrapper, so unlike definition it cannot come back null from
          // this call.
          2 -> status = AuthFailureError.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError(
        name = name!!,
        definition = definition,
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("definition")
      // For a null definition the nullable wrapper writes JSON null, so the definition key is
      // always written, holding either null or an object.
      ParseError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.definition)
      writer.name("status")
      AuthFailureError.obj(true).toJson(writer, customScalarAdapters, value.status)
    }
  }

  public object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.JSONException> {
    private val fieldNames = listOf("__typename")

    /**
     * Example: for a definition object holding __typename, title, lockedDescription and
     * unlockedDescription, this loop keeps the __typename and the rewind returns to the object's
     * start. AuthFailureError.NetworkError then reads the three strings, and the icon URLs and
     * createdAt stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.JSONException {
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
      return com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.JSONException(
        __typename = __typename,
        networkError = com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.NetworkError.fromJson(reader,
            customScalarAdapters)
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the NetworkError fields after __typename in the same object.
      // AuthFailureError.NetworkError opens nothing itself, so the obj wrapper used in
      // NetworkError.toJson supplies the enclosing object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.NetworkError.toJson(writer, customScalarAdapters,
          value.networkError)
    }
  }

  public object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.NoConnectionError> {
    private val fieldNames = listOf("__typename")

    /**
     * Same read pattern for status: check throws IllegalStateException when __typename is missing,
     * and otherwise valueOf.JSONException reads the rewound object to fill request.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.NoConnectionError {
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
      return com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.NoConnectionError(
        __typename = __typename,
        request = valueOf.RequestAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    /**
     * valueOf.JSONException adds the request fields to the same object, after __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.NoConnectionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      valueOf.RequestAdapter.toJson(writer, customScalarAdapters, value.request)
    }
  }
}
