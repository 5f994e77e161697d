/*
 * Adapters of NgpRenewSSOToken (RenewSSOTokenMutation) and AllocateSyntheticTests
 * (AllocateSyntheticTestsMutation) under the names those operations call. The allocation result is
 * read by NoConnectionError.AllocateAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.d.ComplexOperation

/** Variables of NgpRenewSSOToken: the SSO token. */
object getPlatform {
    /**
     * Writes the ssoToken field as a non-null string into the object the writer has open.
     */
    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    }
}

/** NgpRenewSSOToken: the renewed token, or the reason it was not renewed. */
object getCurrentTimeInMs {
    object ParseError {
        object JSONException : Adapter<RenewSSOTokenMutation.Data> {
            /**
             * Reads the data object's renewSSOToken field. An absent or JSON null field gives Data
             * with a null result.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.Data {
                var result: RenewSSOTokenMutation.RenewSSOToken? = null
                while (true) {
                    when (reader.selectName(listOf("renewSSOToken"))) {
                        // Buffered because Result rewinds the object before each branch.
                        0 -> result = Result.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return RenewSSOTokenMutation.Data(result)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.Data) {
                writer.name("renewSSOToken")
                Result.obj(true).nullable().toJson(writer, customScalarAdapters, value.renewSSOToken)
            }
        }
    }

    object Result : Adapter<RenewSSOTokenMutation.RenewSSOToken> {
        /**
         * Parses the union inline rather than through branch helpers. It reads __typename and
         * rewinds; then, for each branch whose type matches, it reads that branch's fields from
         * the start of the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.RenewSSOToken {
            var typename: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) { "__typename was not found" }
            // Returns to the object's start so the renewed branch sees every field, since the
            // typename pass read to the end.
            reader.rewind()
            // True only when typename is SSOTokenRenewed. Any other typename leaves the renewed
            // branch null without reading anything.
            val renewed = if (possibleTypes("SSOTokenRenewed").evaluate(customScalarAdapters.variables(), typename)) {
                var ssoToken: String? = null
                while (true) {
                    when (reader.selectName(listOf("ssoToken"))) {
                        0 -> ssoToken = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // A renewed result must carry ssoToken; if the key is missing, the !! throws
                // NullPointerException.
                RenewSSOTokenMutation.OnSSOTokenRenewed(ssoToken!!)
            } else null
            // Rewinds again because the renewed branch, when taken, read to the end of the object.
            reader.rewind()
            val notRenewed = if (possibleTypes("SSOTokenNotRenewed").evaluate(customScalarAdapters.variables(), typename)) {
                var reason: ComplexOperation? = null
                while (true) {
                    when (reader.selectName(listOf("reason"))) {
                        // A JSON null or missing reason stays null. A string is turned into a
                        // ComplexOperation by safeValueOf.
                        0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { ComplexOperation.safeValueOf(it) }
                        else -> break
                    }
                }
                RenewSSOTokenMutation.OnSSOTokenNotRenewed(reason)
            } else null
            // Example: typename SSOTokenNotRenewed yields a null renewed branch and a notRenewed
            // branch holding the reason read. Any typename other than the two known ones yields
            // two null branches.
            return RenewSSOTokenMutation.RenewSSOToken(typename, renewed, notRenewed)
        }

        /**
         * Writes __typename, then the fields of each non-null branch into the same object,
         * mirroring what fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.RenewSSOToken) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onSSOTokenRenewed?.let {
                writer.name("ssoToken")
                StringAdapter.toJson(writer, customScalarAdapters, it.ssoToken)
            }
            value.onSSOTokenNotRenewed?.let {
                writer.name("reason")
                // The reason is written as its rawValue string, or as null when there is no
                // reason.
                NullableStringAdapter.toJson(writer, customScalarAdapters, it.reason?.rawValue)
            }
        }
    }
}

/** Variables of AllocateSyntheticTests: the app data payload, as one object. */
object AllocateSyntheticTestsVariablesAdapter {
    /**
     * Writes the single appData field into the writer's open object.
     */
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateSyntheticTestsMutation) {
        writer.name("appData")
        // AnyAdapter writes the payload's fields according to their runtime types, so maps become
        // JSON objects, lists become arrays and the rest become scalars.
        AnyAdapter.toJson(writer, customScalarAdapters, value.appData.fields)
    }
}
