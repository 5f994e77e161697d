/*
 * Adapter of the profile-switch failure reason enum (d.getId), in the static form the profile
 * switch adapters call: NoConnectionError reads the raw value, AuthFailureError writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.getId

object ServerError {
    object JSONException {
        fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getId =
            getId.safeValueOf(reader.nextString()!!)

        fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getId) {
            writer.value(value.rawValue)
        }
    }
}
