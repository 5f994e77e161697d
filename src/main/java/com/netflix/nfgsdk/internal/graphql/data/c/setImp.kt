/*
 * Variables of NgpRegisterPushConsent: the push device token and the app version.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

object setImp {
    /**
     * Writes pushDeviceToken and then appVersion, both through the non-nullable StringAdapter, so
     * both values must be present. No other variables are written.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: shouldSample) {
        writer.name("pushDeviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
        writer.name("appVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    }
}
