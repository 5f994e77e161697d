/*
 * Variables of ProfileSwitch: the target profile, its access PIN and the gameplay session.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent

object resetSequence {
    /**
     * Writes profileGuid through the non-nullable StringAdapter, then profileAccessPin and
     * gameplaySessionId through NullableStringAdapter. A missing PIN or session is sent as JSON
     * null under its name rather than dropped, and the names are always written in this fixed
     * order.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent) {
        writer.name("profileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.profileGuid)
        writer.name("profileAccessPin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileAccessPin)
        writer.name("gameplaySessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
    }
}
