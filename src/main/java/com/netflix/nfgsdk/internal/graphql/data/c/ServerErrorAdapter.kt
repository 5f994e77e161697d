/*
 * Serializes a ServerError value as the three input fields leaderboardName, last and before, and
 * refuses to read one by throwing IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

object ServerErrorAdapter :
    com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError> {
  // Input type: it is only ever serialized, never read back.
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.ServerError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.ServerError
  ) {
    writer.name("leaderboardName")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.leaderboardName)
    // The last and before fields go through nullable adapters, so a null is still written under
    // its name as JSON null. For example, last = null yields "last": null, while leaderboardName
    // must be a non-null string.
    writer.name("last")
    com.apollographql.apollo3.api.NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.last)
    writer.name("before")
    com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.before)
  }
}
