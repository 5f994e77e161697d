/*
 * Response adapter of NgpRevokePushConsent: revokePushConsent with the success of each info.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.logEvent

object Platform {
    object AuthFailureError {
        object AuthFailureError : Adapter<logEvent.NetworkError> {
            private val names = listOf("revokePushConsent")

            /**
             * Reads the data object. revokePushConsent is required: if the key is missing, the !!
             * below throws NullPointerException.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent.NetworkError {
                var revokePushConsent: logEvent.RevokePushConsent? = null
                while (true) {
                    when (reader.selectName(names)) {
                        // An unbuffered obj() suffices because RevokePushConsentAdapter reads in
                        // one pass with no rewind. No nullable() wrapper is applied, so a JSON
                        // null here is not turned into null.
                        0 -> revokePushConsent = RevokePushConsentAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return logEvent.NetworkError(revokePushConsent!!)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent.NetworkError) {
                writer.name("revokePushConsent")
                RevokePushConsentAdapter.obj().toJson(writer, customScalarAdapters, value.revokePushConsent)
            }
        }
    }

    object RevokePushConsentAdapter : Adapter<logEvent.RevokePushConsent> {
        private val names = listOf("infos")

        /**
         * Reads infos as a nullable list whose elements may themselves be null. For example,
         * [{"success":true},null] gives Info(true) followed by null, while a missing or null infos
         * gives null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent.RevokePushConsent {
            var infos: List<logEvent.Info?>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> infos = InfoAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logEvent.RevokePushConsent(infos)
        }

        /**
         * Always writes the infos key, as null for a null list and with null entries for null
         * elements.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent.RevokePushConsent) {
            writer.name("infos")
            InfoAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
        }
    }

    object InfoAdapter : Adapter<logEvent.Info> {
        private val names = listOf("success")

        /**
         * Each info carries one nullable success flag. A missing key and a JSON null both give
         * null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent.Info {
            var success: Boolean? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logEvent.Info(success)
        }

        /**
         * Writes success every time, as null when the value is unknown.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent.Info) {
            writer.name("success")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }
}
