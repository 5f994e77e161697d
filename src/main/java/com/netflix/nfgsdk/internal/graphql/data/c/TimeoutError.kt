/*
 * Converts the JSON result of the LeaderboardInfoQuery operation (aliased Request) into its nested
 * data classes and writes them back out. Parsing flows downward: NetworkError reads the top-level
 * ngpLeaderboard field through NoConnectionError. NoConnectionError checks __typename and, for a
 * matching type, hands the same object to ParseError. ParseError reads name, totalPlayerEntries
 * and recurringState, the last through AuthFailureError, which hands its object to the leaderboard
 * fragment adapter. Nested objects are wrapped with obj(true), which buffers them so the inner
 * adapters can rewind and read the same fields twice.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as Request

class TimeoutError {


  object NetworkError : Adapter<Request.ParseError> {
    private val NAMES: List<String> = listOf<String>(
        "ngpLeaderboard",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.ParseError {
      var _ngpLeaderboard: Request.NetworkError? = null
      do {
        when (reader.selectName(NAMES)) {
          // ngpLeaderboard may be JSON null, which nullable() turns into a null field; any index
          // other than 0 from selectName ends the loop.
          0 -> _ngpLeaderboard =
              NoConnectionError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      } while(true)
      return Request.ParseError(
        _ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.ParseError,
    ) {
      // The key is written even when the nested value is null, so it is always present in the
      // output.
      writer.name("ngpLeaderboard")
      NoConnectionError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.NoConnectionError)
    }
  }

  object NoConnectionError : Adapter<Request.NetworkError> {
    private val NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.NetworkError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
      // The fields of the NGPLeaderboard branch are written into the same object right after
      // __typename, not under a key of their own; when that branch is null, only __typename is
      // written.
      value.AuthFailureError?.let { ParseError.toJson(writer, customScalarAdapters, it) }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.NetworkError {
      var __typename: kotlin.String? = null
      var onNGPLeaderboard: Request.JSONException? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with IllegalStateException, before any type test is made.
      check(__typename != null) {
        "__typename was not found"
      }
      // Re-read the same object for the type-conditional fields
      reader.rewind()
      // For example, a __typename of NGPLeaderboard makes the branch parse from the rewound
      // reader, while any other type name leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard = ParseError.fromJson(reader, customScalarAdapters)
      }

      return Request.NetworkError(
        __typename,
        onNGPLeaderboard
      )
    }
  }

  object ParseError : Adapter<Request.JSONException> {
    private val NAMES: List<String> = listOf("name","totalPlayerEntries","recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.JSONException {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: Request.AuthFailureError? = null
      do {
        when (reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> recurringState =
              AuthFailureError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      } while(true)
      // name is required, so a response without it makes !! throw NullPointerException, whereas
      // totalPlayerEntries and recurringState stay null when absent.
      return Request.JSONException(
        name!!,
        totalPlayerEntries,
        recurringState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.JSONException,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
      writer.name("recurringState")
      AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException)
    }
  }

  object AuthFailureError : Adapter<Request.AuthFailureError> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.AuthFailureError {
      var __typename: String? = null
      do {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      } while(true)
      check(__typename != null) {
        "__typename was not found"
      }
      // Re-read the same object as the leaderboard fragment
      reader.rewind()
      // After the rewind, the fragment adapter reads the whole object from its start, so fields
      // already passed over while looking for __typename are still visible to it.
      val leaderboardFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.JSONException.fromJson(reader,
          customScalarAdapters)
      return Request.AuthFailureError(
        __typename,
        leaderboardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
      // The fragment's fields go into the same JSON object after __typename, mirroring how
      // fromJson read both from one object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.JSONException.toJson(writer,
          customScalarAdapters, value.NetworkError)
    }
  }
}
