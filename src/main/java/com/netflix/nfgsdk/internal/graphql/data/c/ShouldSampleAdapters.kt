/*
 * Converts a push-consent registration response between JSON and shouldSample model types, nesting
 * three adapters. AuthFailureErrorAdapter reads "registerPushConsent" through ParseErrorAdapter.
 * ParseErrorAdapter reads "infos", a list of objects. JSONExceptionAdapter reads each object's
 * "success" flag. Nothing here rewinds, so nested objects use obj() without buffering. toJson
 * writes the same fields in the same nesting.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

public class ShouldSampleAdapters {
  public object AuthFailureErrorAdapter : Adapter<shouldSample.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("registerPushConsent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.AuthFailureError {
      var registerPushConsent: shouldSample.ParseError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is unbuffered because no adapter in this chain calls rewind.
          0 -> registerPushConsent = ParseErrorAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return shouldSample.AuthFailureError(
        registerPushConsent!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: shouldSample.AuthFailureError,
    ) {
      writer.name("registerPushConsent")
      ParseErrorAdapter.obj().toJson(writer, customScalarAdapters,
          value.ParseError())
    }
  }

  public object JSONExceptionAdapter : Adapter<shouldSample.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.JSONException {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "success" may be null or absent, and in both cases the result holds null.
          0 -> success = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return shouldSample.JSONException(
        success
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: shouldSample.JSONException,
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  public object ParseErrorAdapter : Adapter<shouldSample.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("infos")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.ParseError {
      var infos: List<shouldSample.JSONException?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: each element may be null, and the whole list
          // may be null. For example, {"infos":[{"success":true},null]} gives a two-element list,
          // JSONException(true) followed by null.
          0 -> infos = JSONExceptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return shouldSample.ParseError(
        infos
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: shouldSample.ParseError,
    ) {
      writer.name("infos")
      // The write side uses the same wrapper chain as reading, so null elements and a null list
      // round-trip unchanged.
      JSONExceptionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.ParseError())
    }
  }
}
