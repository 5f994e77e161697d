/*
 * Response and variables adapters of GetAggregatedStatValue (data.ParseError), under the names the
 * operation calls: the stat's __typename, then the aggregatedStatOutcome fragment read from the
 * same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ParseError as GetAggregatedStatValue

object values {
    /**
     * Reads and writes the operation's data object, whose only field is the nullable stat outcome.
     */
    object ParseError : Adapter<GetAggregatedStatValue.Data> {
        private val RESPONSE_NAMES = listOf("ngpStat_aggregatedStatValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAggregatedStatValue.Data {
            var stat: GetAggregatedStatValue.NgpStat_aggregatedStatValue? = null
            // The loop takes ngpStat_aggregatedStatValue and leaves once selectName gives no index
            // in RESPONSE_NAMES. If the field never comes, stat stays null and Data holds null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object, which Stat.fromJson needs so that it can
                    // rewind the reader to the start of that same object.
                    0 -> stat = Stat.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetAggregatedStatValue.Data(stat)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValue.Data) {
            writer.name("ngpStat_aggregatedStatValue")
            Stat.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpStat_aggregatedStatValue)
        }
    }

    object Stat : Adapter<GetAggregatedStatValue.NgpStat_aggregatedStatValue> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Reads __typename first, then reads the whole object again as the aggregatedStatOutcome
         * fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAggregatedStatValue.NgpStat_aggregatedStatValue {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails with IllegalStateException, because without it the object
            // can't be matched to a fragment.
            check(typename != null) { "__typename was not found" }
            // Goes back to the start of the buffered object. Without this step, the fragment
            // adapter would start after the fields already read.
            reader.rewind()
            val outcome = com.netflix.nfgsdk.internal.graphql.data.fragment.values.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
            return GetAggregatedStatValue.NgpStat_aggregatedStatValue(typename, outcome)
        }

        /**
         * Writes __typename and then the fragment's fields into the same object, which the obj()
         * wrapper opens and closes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValue.NgpStat_aggregatedStatValue) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.netflix.nfgsdk.internal.graphql.data.fragment.values.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
        }
    }
}

object ServerError {
    /**
     * Writes the operation's one variable, aggregatedStatName, whose name matches the variable the
     * stat field's argument is bound to in the compiled selections.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValue) {
        writer.name("aggregatedStatName")
        StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
    }
}
