/*
 * Reads and writes the JSON for the init response's error shapes, with one adapter object per
 * model that turns JsonReader fields into constructor arguments and writes them back under the
 * same names. The shapes nest. ParseErrorAdapter reads a list of JSONException objects, and
 * JSONExceptionAdapter reads a NetworkError inside each one, so data flows through the list() and
 * obj() wrappers down to the innermost StringAdapter call. Each fromJson expects the reader to be
 * inside the object already, because obj() supplies the braces for nested values. A top-level
 * caller must open and close the object itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InitErrorAdapters {
  object NetworkErrorAdapter :
      com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.init.NetworkError> {
    /**
     * Index 0 of this list selects the "id" branch in fromJson, so the list order and the when
     * branches must change together.
     */
    private val NAMES: List<String> = listOf("id")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.init.NetworkError {
      var id: kotlin.String? = null
      // The loop ends on any selectName result other than 0, so the string read for "id" is kept
      // and parsing of this object stops.
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the JSON has no "id", the variable stays null and !! throws NullPointerException, so
      // the field is required.
      return com.netflix.nfgsdk.internal.graphql.data.init.NetworkError(
        id = id!!
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.init.NetworkError
    ) {
      writer.name("id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
    }
  }

  object ParseErrorAdapter :
      com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.init.ParseError> {
    private val NAMES: List<String> = listOf("ngpProgress_slots")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.init.ParseError {
      var ngpProgressSlots: kotlin.collections.List<com.netflix.nfgsdk.internal.graphql.data.init.JSONException>? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          // list() reads a JSON array and obj() handles each element's braces, so [{...},{...}]
          // becomes a List of two JSONException values; an empty array gives an empty list, not
          // null.
          0 -> ngpProgressSlots =
              InitErrorAdapters.JSONExceptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON key ngpProgress_slots is stored as the slots parameter, and a missing key fails
      // at !!.
      return com.netflix.nfgsdk.internal.graphql.data.init.ParseError(
        ngpProgress_slots = ngpProgressSlots!!
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.init.ParseError
    ) {
      writer.name("ngpProgress_slots")
      InitErrorAdapters.JSONExceptionAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.ngpProgress_slots)
    }
  }

  object JSONExceptionAdapter :
      com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.init.JSONException> {
    private val NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.init.JSONException {
      var slotClientId: kotlin.String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.init.NetworkError? = null
      // Branch numbers follow NAMES: 0 is slotClientId and 1 is currentSnapshot.
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> slotClientId = com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> currentSnapshot =
              InitErrorAdapters.NetworkErrorAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"slotClientId":"a","currentSnapshot":{"id":"b"}} yields JSONException("a",
      // NetworkError("b")), and leaving out either key throws at its !!.
      return com.netflix.nfgsdk.internal.graphql.data.init.JSONException(
        slotClientId = slotClientId!!,
        currentSnapshot = currentSnapshot!!
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.init.JSONException
    ) {
      writer.name("slotClientId")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.slotClientId)
      // obj() writes the braces around the nested NetworkError, so the output is
      // "currentSnapshot":{"id":...}.
      writer.name("currentSnapshot")
      InitErrorAdapters.NetworkErrorAdapter.obj().toJson(writer,
          customScalarAdapters, value.currentSnapshot)
    }
  }
}
