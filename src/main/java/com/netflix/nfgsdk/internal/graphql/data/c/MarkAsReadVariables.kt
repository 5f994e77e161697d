/*
 * Variables of markAchievementsAsRead (data.canSendEvent): the list of achievements to mark as read.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent

object handleExclusiveSession {
    /**
     * Writes input as a JSON array with one object per item, each holding achievementName and then
     * idempotentKey. An empty input list writes an empty array.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent) {
        writer.name("input")
        writer.beginArray()
        for (item in value.input) {
            writer.beginObject()
            writer.name("achievementName").value(item.achievementName)
            writer.name("idempotentKey").value(item.idempotentKey)
            writer.endObject()
        }
        writer.endArray()
    }
}
