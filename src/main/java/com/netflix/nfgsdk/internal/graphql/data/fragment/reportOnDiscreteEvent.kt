/*
 * Converts a polymorphic GraphQL selection between JSON and the removeIfExclusiveContext model and
 * its three nested fragment types. When reading, ExclusiveContextAdapter first reads __typename.
 * It then rewinds the reader once per fragment, and a fragment's adapter re-reads the same object
 * only when the type name matches that fragment's type condition. Writing emits __typename and
 * then the fields of every fragment the value holds, all into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public class reportOnDiscreteEvent {
  /**
   * Used for the NGPStat_SubmitStatValueSuccess case; statValue and aggregatedStatValue stay
   * untyped, kept as whatever AnyAdapter yields from the JSON.
   */
  public object NetworkErrorAdapter : Adapter<removeIfExclusiveContext.NetworkError> {
    private val names: List<String> = listOf("statDefinitionName", "statValue", "aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.NetworkError {
      var statDefinitionName: String? = null
      var statValue: Any? = null
      var aggregatedStatValue: Any? = null
      while (true) {
        // selectName gives the current field's position in names, so 0, 1 and 2 pick the matching
        // variable; any other result ends the loop, leaving the variables of unseen fields null.
        when (reader.selectName(names)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws if its field never appeared, so all three fields are required.
      return removeIfExclusiveContext.NetworkError(
        statDefinitionName!!,
        statValue!!,
        aggregatedStatValue!!
      )
    }

    /**
     * Writes bare name/value pairs without beginning or ending an object, so the caller must
     * already have an object open; ExclusiveContextAdapter relies on this to flatten the fragment
     * into its own object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.NetworkError,
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Holds only __typename and is used for the NGPStat_UnknownStatDefinitionError case; a missing
   * __typename makes the !! below throw.
   */
  public object NoConnectionErrorAdapter : Adapter<removeIfExclusiveContext.NoConnectionError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.NoConnectionError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return removeIfExclusiveContext.NoConnectionError(
        typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  public object AuthFailureErrorAdapter : Adapter<removeIfExclusiveContext.AuthFailureError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.AuthFailureError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return removeIfExclusiveContext.AuthFailureError(
        typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  public object ExclusiveContextAdapter : Adapter<removeIfExclusiveContext> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext {
      // common fields
      var typename: String? = null
      // The first pass looks only for __typename; the fragment adapters read the remaining fields
      // after each rewind.
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object has no __typename, since none of the type
      // checks below can run without it.
      check(typename != null) { "__typename was not found" }

      // Rewinding returns the reader to the start of the object, so the fragment adapter sees
      // every field again, including __typename.
      reader.rewind()
      var networkError: removeIfExclusiveContext.NetworkError? = null
      // Example: with __typename "NGPStat_SubmitStatValueSuccess", only this test holds, so
      // networkError is filled and the other two stay null. A type name that matches none of the
      // three leaves all three null.
      if(possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(), typename))
      {
        networkError = NetworkErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      // Each fragment needs its own rewind because the previous adapter may have left the reader
      // at the end of the object.
      reader.rewind()
      var noConnectionError: removeIfExclusiveContext.NoConnectionError? = null
      if(possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), typename))
      {
        noConnectionError = NoConnectionErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      reader.rewind()
      var authFailureError: removeIfExclusiveContext.AuthFailureError? = null
      if(possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(), typename))
      {
        authFailureError = AuthFailureErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      return removeIfExclusiveContext(
        typename,
        networkError,
        noConnectionError,
        authFailureError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext,
    ) {
      // __typename comes first, then each non-null fragment appends its fields to the same object;
      // null fragments write nothing.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      val networkError = value.AuthFailureError()
      if (networkError != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, networkError)
      }
      val noConnectionError = value.NoConnectionError()
      if (noConnectionError != null) {
        NoConnectionErrorAdapter.toJson(writer, customScalarAdapters, noConnectionError)
      }
      val authFailureError = value.JSONException()
      if (authFailureError != null) {
        AuthFailureErrorAdapter.toJson(writer, customScalarAdapters, authFailureError)
      }
    }
  }
}
