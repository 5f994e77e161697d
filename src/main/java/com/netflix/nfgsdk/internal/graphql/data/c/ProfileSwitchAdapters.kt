/*
 * Converts a profile-switch GraphQL response between JSON and Kotlin objects using Apollo
 * adapters. AuthFailureErrorAdapter reads the top-level object and passes the ngpProfileSwitch
 * field to ResourceLocationTypeAdapter. That adapter reads __typename and then fills either the
 * success branch through DataAdapter or the failure branch through ReasonAdapter. DataAdapter
 * nests ParseErrorAdapter, ServerErrorAdapter and NetworkErrorAdapter, and ReasonAdapter nests
 * NoConnectionErrorAdapter. Each fromJson gathers fields into local nullables in whatever order
 * they arrive and builds the value after its loop ends. Each toJson writes fields in a fixed order
 * without opening an object of its own, leaving the braces to obj() or to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.d.getId
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.Data as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpAuthenticatedUser as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.AccessToken as ParseError
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpProfileSwitch as ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpProfile as ServerError
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.OnNGPProfileSwitchFailure as valueOf
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.OnNGPProfileSwitchSuccess as values

/**
 * The adapters are stateless singleton objects nested here, so callers use them directly without
 * creating an instance of this class.
 */
class ProfileSwitchAdapters {
    object ParseErrorAdapter : Adapter<ParseError> {
        private val names = listOf("token")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParseError {
            var token: String? = null

            // selectName returns the index of a name in names, and any other result ends the loop;
            // the fields gathered so far are then checked and used.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> token = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // If token never appeared, the !! throws NullPointerException, so a missing token
            // fails the whole parse instead of yielding a partial object.
            return ParseError(token!!)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: ParseError,
        ) {
            writer.name("token")
            StringAdapter.toJson(writer, adapters, value.AuthFailureError())
        }
    }

    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val names = listOf("ngpProfileSwitch")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AuthFailureError {
            var ngpProfileSwitch: ResourceLocationType? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 ->
                        // Buffered, because the union adapter rewinds the reader
                        ngpProfileSwitch =
                            ResourceLocationTypeAdapter
                                .obj(true)
                                .nullable()
                                .fromJson(reader, adapters)
                    else -> break
                }
            }
            // ngpProfileSwitch may be absent or JSON null, and either way the result holds null
            // instead of failing.
            return AuthFailureError(ngpProfileSwitch)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AuthFailureError,
        ) {
            writer.name("ngpProfileSwitch")
            // The nullable() wrapper writes a null value as JSON null and a non-null one as a full
            // object.
            ResourceLocationTypeAdapter
                .obj(true)
                .nullable()
                .toJson(writer, adapters, value.JSONException())
        }
    }

    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError {
            var value: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    // NullableStringAdapter accepts JSON null, so value ends up null whether the
                    // field is null or missing.
                    0 -> value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return NoConnectionError(value)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, value.NoConnectionError())
        }
    }

    object NetworkErrorAdapter : Adapter<NetworkError> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NetworkError {
            var id: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // id is required here; a response without it throws at the !!.
            return NetworkError(id!!)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NetworkError,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.AuthFailureError())
        }
    }

    object ServerErrorAdapter : Adapter<ServerError> {
        private val names = listOf("id", "loggingId")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ServerError {
            var id: String? = null
            var loggingId: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, adapters)
                    1 -> loggingId = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // Both fields are required, so {"id":"a"} alone throws at loggingId!! even though id
            // was read.
            return ServerError(id!!, loggingId!!)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: ServerError,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.NoConnectionError())
            writer.name("loggingId")
            StringAdapter.toJson(writer, adapters, value.NetworkError())
        }
    }

    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ResourceLocationType {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Each type-specific fragment is read from the start of the object again
            val typename = checkNotNull(__typename) { "__typename was not found" }.also { reader.rewind() }
            var data: values? = null
            // With typename NGPProfileSwitchSuccess, data is read here and the failure check below
            // leaves reason null. A typename matching neither check keeps the typename and leaves
            // both branches null.
            if (possibleTypes("NGPProfileSwitchSuccess").evaluate(adapters.variables(), typename)) {
                data = DataAdapter.fromJson(reader, adapters)
            }
            // This second rewind returns the reader to the object start, so ReasonAdapter sees
            // every field no matter how far DataAdapter read.
            reader.rewind()
            var reason: valueOf? = null
            if (possibleTypes("NGPProfileSwitchFailure").evaluate(adapters.variables(), typename)) {
                reason = ReasonAdapter.fromJson(reader, adapters)
            }

            // The result always carries the typename, while at most one of data and reason is
            // filled from a single read.
            return ResourceLocationType(
                typename,
                data,
                reason,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: ResourceLocationType,
        ) {
            // __typename and the branch fields are written flat into the same object, because
            // DataAdapter and ReasonAdapter are called without obj() and so open no nested object.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.NetworkError())
            if (value.ParseError() != null) {
                DataAdapter.toJson(writer, adapters, value.ParseError()!!)
            }

            // The two checks are independent, so every non-null branch is written, and a value
            // with neither produces only __typename.
            if (value.NoConnectionError() != null) {
                ReasonAdapter.toJson(writer, adapters, value.NoConnectionError()!!)
            }
        }
    }

    /**
     * Maps the failure branch, which has a required reason and an optional localizedString object.
     */
    object ReasonAdapter : Adapter<valueOf> {
        private val names = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): valueOf {
            var reason: getId? = null
            var localizedString: NoConnectionError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // reason is decoded by a function from another package rather than by an
                    // Adapter object, so no obj() or nullable() wrapping applies here.
                    0 -> reason = com.netflix.nfgsdk.internal.graphql.data.d.c.ServerError.JSONException.NoConnectionError(reader, adapters)
                    1 ->
                        localizedString =
                            NoConnectionErrorAdapter
                                .obj()
                                .nullable()
                                .fromJson(reader, adapters)
                    else -> break
                }
            }
            // A missing reason throws at the !!, while localizedString stays null if it is absent
            // or JSON null.
            return valueOf(
                reason!!,
                localizedString,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: valueOf,
        ) {
            writer.name("reason")
            com.netflix.nfgsdk.internal.graphql.data.d.c.ServerError.JSONException.AuthFailureError(writer, adapters, value.AuthFailureError())
            writer.name("localizedString")
            // localizedString is written even when it is null, as JSON null, so the key is always
            // present in the output.
            NoConnectionErrorAdapter
                .obj()
                .nullable()
                .toJson(writer, adapters, value.NoConnectionError())
        }
    }

    /**
     * Maps the success branch. Its fromJson is called by the union adapter without obj(), so it
     * reads fields straight from the object the union has already entered.
     */
    object DataAdapter : Adapter<values> {
        private val names = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): values {
            var accessToken: ParseError? = null
            var ngpProfile: ServerError? = null
            var ngpAuthenticatedUser: NetworkError? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 ->
                        accessToken =
                            ParseErrorAdapter
                                .obj()
                                .fromJson(reader, adapters)
                    1 ->
                        ngpProfile =
                            ServerErrorAdapter
                                .obj()
                                .fromJson(reader, adapters)
                    // Only ngpAuthenticatedUser is wrapped in nullable(); accessToken and
                    // ngpProfile use obj() alone.
                    2 ->
                        ngpAuthenticatedUser =
                            NetworkErrorAdapter
                                .obj()
                                .nullable()
                                .fromJson(reader, adapters)
                    else -> break
                }
            }
            // A missing accessToken or ngpProfile throws here, but a missing ngpAuthenticatedUser
            // leaves that field null.
            return values(
                accessToken!!,
                ngpProfile!!,
                ngpAuthenticatedUser,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: values,
        ) {
            writer.name("accessToken")
            ParseErrorAdapter
                .obj()
                .toJson(writer, adapters, value.AuthFailureError())
            writer.name("ngpProfile")
            ServerErrorAdapter
                .obj()
                .toJson(writer, adapters, value.JSONException())
            // Output order is always accessToken, ngpProfile, ngpAuthenticatedUser, regardless of
            // the order the fields were read in.
            writer.name("ngpAuthenticatedUser")
            NetworkErrorAdapter
                .obj()
                .nullable()
                .toJson(writer, adapters, value.ParseError())
        }
    }
}
