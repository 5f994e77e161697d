/*
 * Converts removeExclusiveContext and its nested objects to and from JSON through three adapters
 * that call one another. RemoveExclusiveContextAdapter reads id and hands publicIdentity to
 * NetworkErrorAdapter, which reads __typename and hands handle to FullHandleAdapter for the
 * innermost fullHandle string. Each inner call goes through obj().nullable(), so nested objects
 * are opened and closed for the inner adapter, and a JSON null yields null at that level. toJson
 * walks the same chain in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class removeContext {
    /**
     * Reads the innermost object, whose only field is optional, so an empty object gives a
     * removeExclusiveContext.JSONException whose fullHandle is null.
     */
    object FullHandleAdapter : Adapter<removeExclusiveContext.JSONException> {
        private val RESPONSE_NAMES = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.JSONException {
            var fullHandle: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No value here goes through !!, so a missing field cannot make this construction
            // throw.
            return removeExclusiveContext.JSONException(
                fullHandle = fullHandle,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext.JSONException) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    object NetworkErrorAdapter : Adapter<removeExclusiveContext.NetworkError> {
        private val RESPONSE_NAMES = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.NetworkError {
            var __typename: String? = null
            var handle: removeExclusiveContext.JSONException? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null handle stays null; otherwise FullHandleAdapter reads the nested
                    // object's fields.
                    1 -> handle = FullHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required and throws through !! when absent, while handle may be null.
            return removeExclusiveContext.NetworkError(
                __typename = __typename!!,
                handle = handle,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("handle")
            FullHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object RemoveExclusiveContextAdapter : Adapter<removeExclusiveContext> {
        private val RESPONSE_NAMES = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext {
            var id: String? = null
            var publicIdentity: removeExclusiveContext.NetworkError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // For example, {"id":"a","publicIdentity":null} gives a null publicIdentity,
                    // while a nested object is read by NetworkErrorAdapter and, in turn, by
                    // FullHandleAdapter.
                    1 -> publicIdentity = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id must have been read, while every nested level beneath it may be null.
            return removeExclusiveContext(
                id = id!!,
                publicIdentity = publicIdentity,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("publicIdentity")
            // The same wrapped adapter is used for writing, so a null publicIdentity is written as
            // a JSON null instead of an object.
            NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }
}
