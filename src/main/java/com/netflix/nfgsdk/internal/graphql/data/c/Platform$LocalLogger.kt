/*
 * Variables of SubmitStatsBatch: the stats to submit, each an NGPStat_SubmitStatValueInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.c.OsVersionAdapter
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent

object `Platform$LocalLogger` {
    /**
     * Writes statsArray as a JSON array. obj() wraps each element in its own object and
     * OsVersionAdapter writes that element's fields, so an empty list gives an empty array.
     */
    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnDiscreteEvent) {
        writer.name("statsArray")
        OsVersionAdapter.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
    }
}
