/*
 * Variables of NgpRevokePushConsent: the push device token.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.logEvent

object `NetflixAppPlatform$NetflixAppPlatformImpl` {
    /**
     * Writes the single pushDeviceToken field with the non-null StringAdapter into the object the
     * writer currently has open.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
        writer.name("pushDeviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
    }
}
