/*
 * Converts between the JSON of a login response and ExtLogger result objects using Apollo
 * adapters. NgpLoginAdapter reads the top-level ngpLogin field and hands its object to
 * NetworkErrorAdapter. NetworkErrorAdapter reads __typename first, rewinds, and then lets
 * AccountAdapter or ParseErrorAdapter read the same object, depending on whether the type is
 * LoginSuccess or LoginFailure. Account data goes further down to NoConnectionErrorAdapter, and
 * both account and cause data are finished by adapters in other packages. Reading depends on
 * rewind, so nested objects are wrapped with obj(true).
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
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext

/**
 * Holds no state of its own and serves as a namespace for the stateless adapter objects below.
 */
class endSession {
    object NetworkErrorAdapter : Adapter<ExtLogger.NetworkError> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      /**
       * Reads the object in two passes. The first pass collects only __typename, then each
       * matching inline fragment re-reads the object from its beginning. Example: with __typename
       * "LoginFailure", onLoginSuccess stays null and onLoginFailure is filled from cause and
       * __typename.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.NetworkError {
        var onLoginSuccess: ExtLogger.values? = null
        var onLoginFailure: ExtLogger.ParseError? = null
        var __typename: String? = null
        // selectName gives the index of the next field within RESPONSE_NAMES. Any other result
        // ends the loop, so fields not listed are not read by this pass.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // __typename is required because the fragment choice below depends on it, and a missing
        // one fails the whole parse.
        if (__typename == null) throw IllegalStateException("__typename was not found")
        // Each inline fragment re-reads the same object from the start
        reader.rewind()
        if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
          onLoginSuccess = AccountAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        // This is tested separately from the LoginSuccess check. With type "LoginSuccess" this
        // test fails and onLoginFailure stays null.
        if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
          onLoginFailure = ParseErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        return ExtLogger.NetworkError(
        	__typename,
        	onLoginSuccess,
        	onLoginFailure
        )
      }

      /**
       * Fragment fields are written straight into the current object after __typename, without a
       * nested name, giving the same flat shape that fromJson reads. A null fragment contributes
       * nothing.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.NetworkError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)
        if (value.NetworkError != null) {
          AccountAdapter.toJson(writer, customScalarAdapters, value.NetworkError)
        }
        if (value.ParseError != null) {
          ParseErrorAdapter.toJson(writer, customScalarAdapters, value.ParseError)
        }
      }
    }

    object NgpLoginAdapter : Adapter<ExtLogger.JSONException> {
      private val RESPONSE_NAMES: List<String> = listOf("ngpLogin")

      /**
       * Because of nullable(), a JSON null under ngpLogin yields a JSONException that holds null
       * instead of failing.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.JSONException {
        var ngpLogin: ExtLogger.NetworkError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the nested object so that NetworkErrorAdapter's rewind calls can
            // replay it.
            0 -> ngpLogin = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return ExtLogger.JSONException(
        	ngpLogin
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.JSONException) {
        writer.name("ngpLogin")
        NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError)
      }
    }

    object AccountAdapter : Adapter<ExtLogger.values> {
      private val RESPONSE_NAMES: List<String> = listOf("account")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.values {
        var account: ExtLogger.NoConnectionError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> account = NoConnectionErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // account!! throws NullPointerException when the object has no account field, so account
        // is required here.
        return ExtLogger.values(
        	account!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.values) {
        writer.name("account")
        NoConnectionErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.JSONException)
      }
    }

    object ParseErrorAdapter : Adapter<ExtLogger.ParseError> {
      private val RESPONSE_NAMES: List<String> = listOf("cause", "__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.ParseError {
        var cause: removeExclusiveContext? = null
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // cause is decoded by the JSONException adapter in the d.c package into a
            // removeExclusiveContext value.
            0 -> cause = com.netflix.nfgsdk.internal.graphql.data.d.c.JSONException.fromJson(reader, customScalarAdapters)
            1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Both fields are required, and either one missing raises NullPointerException here.
        return ExtLogger.ParseError(
        	cause!!,
        	__typename!!
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.ParseError) {
        writer.name("cause")
        com.netflix.nfgsdk.internal.graphql.data.d.c.JSONException.toJson(writer, customScalarAdapters, value.NoConnectionError)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)
      }
    }

    object NoConnectionErrorAdapter : Adapter<ExtLogger.NoConnectionError> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      /**
       * Reads __typename, then rewinds and hands the whole object to the fragment adapter, so the
       * fragment sees every field again, including __typename.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.NoConnectionError {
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
        val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.ParseError.fromJson(reader, customScalarAdapters)
        return ExtLogger.NoConnectionError(
        	__typename,
        	fragmentData
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.NoConnectionError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
        // Fragment fields go into the same object right after __typename, mirroring the
        // single-object read in fromJson.
        com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.ParseError.toJson(writer, customScalarAdapters, value.AuthFailureError)
      }
    }
}
