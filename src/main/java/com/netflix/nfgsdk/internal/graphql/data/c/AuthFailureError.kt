/*
 * Converts the data of the auto-login-token mutation between JSON and NetworkError.Data, imported
 * here as CreateAutoLoginTokenMutation, reading and writing its one string field,
 * createAutoLoginToken.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as CreateAutoLoginTokenMutation

internal class CreateAutoLoginTokenMutation_ResponseAdapter {
  object Data : Adapter<CreateAutoLoginTokenMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "createAutoLoginToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateAutoLoginTokenMutation.Data {
      var createAutoLoginToken: String? = null
      while (true) {
        // A selectName result of 0 stores the field, and any other result ends the loop; a
        // repeated key overwrites the earlier value.
        when ( reader.selectName(RESPONSE_NAMES)) {
          0 -> createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if the response never supplied createAutoLoginToken.
      return CreateAutoLoginTokenMutation.Data(
        createAutoLoginToken = createAutoLoginToken!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateAutoLoginTokenMutation.Data,
    ) {
      writer.name("createAutoLoginToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
    }
  }
}
