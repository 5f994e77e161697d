/*
 * Writes an ExtLogger as the JSON fields credentials, recaptchaResult and avatarDimension. Each
 * field is handed to an adapter from the data.d.c package. Reading is not supported and always
 * throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger

object reportOnStartSession : Adapter<ExtLogger> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger) {
        writer.name("credentials")
        // obj(false) writes the credentials object directly to the writer without buffering, and
        // the adapter expects the value to be present.
        com.netflix.nfgsdk.internal.graphql.data.d.c.NetworkError.obj(false).toJson(writer, customScalarAdapters, value.credentials)
        writer.name("recaptchaResult")
        // recaptchaResult may be null, and nullable() then writes a JSON null for it.
        com.netflix.nfgsdk.internal.graphql.data.d.c.NoConnectionError.obj(false).nullable().toJson(writer, customScalarAdapters, value.recaptchaResult)
        writer.name("avatarDimension")
        // avatarDimension is passed to its adapter as is, without an obj or nullable wrapper.
        com.netflix.nfgsdk.internal.graphql.data.d.c.GameTextLocaleAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
    }
}
