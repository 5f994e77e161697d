/*
 * Converts a leaderboard GraphQL response between JSON and the VolleyError model types, with a
 * parse path (fromJson) and a matching write path (toJson) in each adapter.
 * NoConnectionErrorAdapter reads the top-level "ngpLeaderboard" object through
 * NetworkErrorAdapter. NetworkErrorAdapter reads __typename, rewinds, and for the NGPLeaderboard
 * type only reads "name" and "moreEntries" through ParseErrorAdapter. "moreEntries" goes to
 * AuthFailureErrorAdapter, which reads __typename, rewinds and hands the whole object to a
 * fragment parser. Nested objects are wrapped in obj(true) so they are buffered and can be
 * rewound.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority

public class LeaderboardAdapters {
  /**
   * The only field read is "ngpLeaderboard"; if it is absent, the result holds null.
   */
  public object NoConnectionErrorAdapter : Adapter<VolleyError.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError.NoConnectionError {
      var _ngpLeaderboard: VolleyError.NetworkError? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so NetworkErrorAdapter can rewind it after reading
          // __typename; nullable() passes a JSON null through as null.
          0 -> _ngpLeaderboard = NetworkErrorAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)

          else -> break@loop
        }
      }
      return VolleyError.NoConnectionError(
        _ngpLeaderboard
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VolleyError.NoConnectionError,
    ) {
      writer.name("ngpLeaderboard")
      NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  public object AuthFailureErrorAdapter : Adapter<VolleyError.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError.AuthFailureError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException with this message, so the fragment is
      // never parsed.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind only works on a buffered reader, which is why callers wrap this adapter in
      // obj(true); the fragment parser then reads the object again from its first field.
      val parseError = sendPriority.JSONException.JSONException.ParseError(reader, customScalarAdapters)
      return VolleyError.AuthFailureError(
        __typename,
        parseError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VolleyError.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // No new object is opened here, so the fragment writer's fields land in the same object as
      // __typename.
      sendPriority.JSONException.JSONException.NetworkError(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  public object NetworkErrorAdapter : Adapter<VolleyError.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      checkNotNull(__typename) {
        "__typename was not found"
      }

      // The rewind relies on the obj(true) buffering set up in NoConnectionErrorAdapter.
      reader.rewind()
      // Only the NGPLeaderboard type carries the inline fragment fields
      val onParseError = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(),
          __typename)) {
        ParseErrorAdapter.fromJson(reader, customScalarAdapters)
      } else null
      return VolleyError.NetworkError(
        __typename,
        onParseError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VolleyError.NetworkError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      val onParseError = value.JSONException()
      // Fragment fields are written only when present, which mirrors fromJson: a value whose
      // onParseError is null comes out with just __typename.
      if (onParseError != null) {
        ParseErrorAdapter.toJson(writer, customScalarAdapters, onParseError)
      }
    }
  }

  public object ParseErrorAdapter : Adapter<VolleyError.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError.ParseError {
      var name: String? = null
      var moreEntries: VolleyError.AuthFailureError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // "name" is required, so if it never appears !! throws NullPointerException; "moreEntries"
      // stays null when absent.
      return VolleyError.ParseError(
        name!!,
        moreEntries
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VolleyError.ParseError,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("moreEntries")
      // This uses the same buffered AuthFailureErrorAdapter as reading, and fields are written in
      // the order "name" then "moreEntries".
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }
}
