/*
 * Variables of NgpPublicUsers: the ids of the users to look up.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.getSession

object `$values` {
    /**
     * Writes only the name and value of userIds, as a JSON array of strings, so the caller must
     * already have opened the enclosing variables object.
     */
    fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getSession) {
        writer.name("userIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
    }
}
