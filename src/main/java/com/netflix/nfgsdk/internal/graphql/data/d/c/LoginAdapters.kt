/*
 * Adapters of the login mutation's input objects (LoginCredentials, AcquisitionRecaptchaResult)
 * and of its failure cause enum.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext

/** LoginCredentials. */
object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.removeContext> {
    /**
     * Input objects are only ever written; any attempt to read one throws IllegalStateException
     * through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.removeContext {
        error("Input type used in output position")
    }

    /**
     * Writes only name/value pairs, so the caller must already have opened the enclosing JSON
     * object; userLoginId and password are written every time.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.removeContext) {
        writer.name("userLoginId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userLoginId)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        // Absent leaves the key out; Present(null) writes "countryCode": null, and Present("US")
        // writes "countryCode": "US".
        if (value.countryCode is Optional.Present) {
            writer.name("countryCode")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.countryCode)
        }
    }
}

/** AcquisitionRecaptchaResult. */
object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.NetworkError> {
    /**
     * As with LoginCredentials, reading this input type throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.NetworkError {
        error("Input type used in output position")
    }

    /**
     * Each of the three keys appears only when its field is Present, so an all-Absent value writes
     * no keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.NetworkError) {
        val responseTime = value.responseTime
        if (responseTime is Optional.Present) {
            writer.name("responseTime")
            // Written by hand rather than through an adapter: a null inside Present becomes JSON
            // null, otherwise the Long is written, so Present(1200L) gives "responseTime": 1200.
            responseTime.value.let { if (it == null) writer.nullValue() else writer.value(it) }
        }
        if (value.token is Optional.Present) {
            writer.name("token")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.token)
        }
        if (value.error is Optional.Present) {
            writer.name("error")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.error)
        }
    }
}

/** LoginFailureCause. */
object JSONException : Adapter<removeExclusiveContext> {
    /**
     * Reads the failure cause through removeExclusiveContext.safeValueOf; the !! throws if the
     * string read is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext =
        removeExclusiveContext.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext) {
        writer.value(value.rawValue)
    }
}
