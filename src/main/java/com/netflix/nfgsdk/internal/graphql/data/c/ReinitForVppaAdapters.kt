/*
 * Reads and writes the reinitForVppa result object, whose single required field createSSOToken is
 * a string carried into the JSONException model.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

object ReinitForVppaAdapters {
  object JSONExceptionAdapter :
      com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.JSONException> {
    private val NAMES: List<String> = listOf("createSSOToken")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.JSONException {
      var createSSOToken: kotlin.String? = null
      // Any selectName result other than 0 ends the loop, so {"createSSOToken":"t"} sets the
      // variable to "t" before the loop exits.
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> createSSOToken = com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Without the key, the variable stays null and !! throws NullPointerException instead of
      // building a model with no token.
      return com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.JSONException(
        createSSOToken = createSSOToken!!
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.JSONException
    ) {
      // Only the field name and the string are written here; the caller supplies the object's
      // braces.
      writer.name("createSSOToken")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.createSSOToken)
    }
  }
}
