/*
 * Reads and writes the allocateSyntheticTests result. AllocateAdapter handles the outer object and
 * passes each list element to IdCellAdapter, which maps a testId and cell pair of integers. Both
 * adapters scan names until selectName reports no match and then build their result. Writing emits
 * the same fields in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as JSONException

class NoConnectionError {
  object IdCellAdapter : Adapter<JSONException.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("testId", "cell")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.AuthFailureError {
      var testId: Int? = null
      var cell: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each matched key stores into its own slot, so input such as cell 2 then testId 7 still
          // yields testId 7 and cell 2.
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either key is absent, !! throws NullPointerException.
      return JSONException.AuthFailureError(
        testId!!,
        cell!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException.AuthFailureError) {
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)
      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }

  object AllocateAdapter : Adapter<JSONException.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("allocateSyntheticTests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.NoConnectionError {
      var allocateSyntheticTests: List<JSONException.AuthFailureError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null stand for the whole list, which is stored as null, while
          // the entries themselves are non-null objects.
          0 -> allocateSyntheticTests = IdCellAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike IdCellAdapter, this adapter does no check, so an absent key also leaves the list
      // null.
      return JSONException.NoConnectionError(
        allocateSyntheticTests
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException.NoConnectionError) {
      writer.name("allocateSyntheticTests")
      IdCellAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.allocateSyntheticTests)
    }
  }
}
