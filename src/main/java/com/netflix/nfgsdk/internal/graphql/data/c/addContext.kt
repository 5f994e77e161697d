/*
 * Serializes the variables of LeaderboardMoreEntriesForwardPrevOccurrenceQuery as a JSON object
 * with leaderboardName, first and after; reading it back is refused with an IllegalStateException
 * from error().
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as EventSender

object addContext : Adapter<EventSender> {
  // Input adapter: only ever written, never read
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventSender {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventSender,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
    writer.name("first")
    // first and after go through nullable adapters, so a null value is written as JSON null and
    // the key is kept, while leaderboardName goes through the non-null StringAdapter.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)
  }
}
