/*
 * Converts an object with an ownerGuid string and a profiles list into JSONException and back.
 * ParseError reads the two outer fields and walks the list through AuthFailureError, which is
 * wrapped in a buffered obj adapter for each element. AuthFailureError takes __typename, rewinds,
 * and lets init.Request read the same element again to fill the logger field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public class NoConnectionError {
  public object ParseError : Adapter<JSONException> {
    private val fieldNames = listOf("ownerGuid", "profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    JSONException {
      var ownerGuid: String? = null
      var profiles: List<JSONException.ParseError>? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() expects a JSON array and applies the buffered element adapter once per entry.
          // An empty array therefore yields an empty list that passes the !! check below, while a
          // missing profiles field throws NullPointerException there.
          1 -> profiles =
              AuthFailureError.obj(true).list().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return JSONException(
        ownerGuid = ownerGuid!!,
        profiles = profiles!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("profiles")
      AuthFailureError.obj(true).list().toJson(writer, customScalarAdapters,
          value.profiles)
    }
  }

  public object AuthFailureError : Adapter<JSONException.ParseError> {
    private val fieldNames = listOf("__typename")

    /**
     * Every profile element must carry __typename, otherwise check throws IllegalStateException
     * before init.Request ever sees the element.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    JSONException.ParseError {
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
      return JSONException.ParseError(
        __typename = __typename,
        logger = init.LoggerAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    /**
     * Only __typename is written here. Every other field of the element comes from init.Request,
     * which writes into the object that the list's obj wrapper opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException.ParseError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      init.LoggerAdapter.toJson(writer, customScalarAdapters, value.logger)
    }
  }
}
