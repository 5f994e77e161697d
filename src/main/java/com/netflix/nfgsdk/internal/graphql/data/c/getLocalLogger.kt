/*
 * Variables of NgpSSOLogin: the SSO token, the avatar size and the locale of the failure text.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.c.GameTextLocaleAdapter
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent

object getLocalLogger {
    /**
     * Writes the variables in the order ssoToken, avatarDimension, locale. ssoToken goes through
     * the non-nullable StringAdapter, avatarDimension goes through GameTextLocaleAdapter, and a
     * null locale is written as JSON null rather than being dropped.
     */
    fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logPriorityEvent) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
        writer.name("avatarDimension")
        GameTextLocaleAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
