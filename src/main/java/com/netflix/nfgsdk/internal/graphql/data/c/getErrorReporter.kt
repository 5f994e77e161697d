/*
 * Response adapter of NgpSdkConfig: ngpSdkConfig with its Android part and the remote debug logger
 * flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

/**
 * Groups the NgpSdkConfig response adapters. AuthFailureError reads Data, SdkConfigAdapter reads
 * ngpSdkConfig and AndroidSdkConfigAdapter reads androidSdkConfig, each adapter calling the next
 * through obj().
 */
object getErrorReporter {
    object AuthFailureError : Adapter<handleExclusiveSession.Data> {
        private val names = listOf("ngpSdkConfig")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): handleExclusiveSession.Data {
            var ngpSdkConfig: handleExclusiveSession.AuthFailureError? = null
            while (true) {
                when (reader.selectName(names)) {
                    // This adapter is not wrapped in nullable(), unlike every other nested object
                    // in this file, so ngpSdkConfig is treated as required.
                    0 -> ngpSdkConfig = SdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // ngpSdkConfig!! throws NullPointerException if the field never appeared in the
            // object.
            return handleExclusiveSession.Data(ngpSdkConfig!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession.Data) {
            writer.name("ngpSdkConfig")
            SdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
        }
    }

    object SdkConfigAdapter : Adapter<handleExclusiveSession.AuthFailureError> {
        /**
         * Index 0 is androidSdkConfig and index 1 is isRemoteDebugLoggerEnabled.
         */
        private val names = listOf("androidSdkConfig", "isRemoteDebugLoggerEnabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): handleExclusiveSession.AuthFailureError {
            var androidSdkConfig: handleExclusiveSession.NoConnectionError? = null
            var isRemoteDebugLoggerEnabled: Boolean? = null
            while (true) {
                when (reader.selectName(names)) {
                    // A JSON null or a missing androidSdkConfig both leave this value null.
                    0 -> androidSdkConfig = AndroidSdkConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The object is built even from {}, which gives AuthFailureError(null, null).
            return handleExclusiveSession.AuthFailureError(androidSdkConfig, isRemoteDebugLoggerEnabled)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession.AuthFailureError) {
            writer.name("androidSdkConfig")
            AndroidSdkConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidSdkConfig)
            writer.name("isRemoteDebugLoggerEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemoteDebugLoggerEnabled)
        }
    }

    object AndroidSdkConfigAdapter : Adapter<handleExclusiveSession.NoConnectionError> {
        /**
         * Indexes 0 to 3 match the four branches below, in this order.
         */
        private val names = listOf("isDeviceIdTokenDisabled", "isSharedLogoutDisabled", "isSsoDisabled", "ssoRevokedAppPackages")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): handleExclusiveSession.NoConnectionError {
            var isDeviceIdTokenDisabled: Boolean? = null
            var isSharedLogoutDisabled: Boolean? = null
            var isSsoDisabled: Boolean? = null
            var ssoRevokedAppPackages: List<String>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The list may be null, but its elements may not. For example, ["a","b"] gives
                    // a two-element list and null gives null.
                    3 -> ssoRevokedAppPackages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each flag is null when its field was absent or JSON null, and is otherwise the
            // boolean that was sent.
            return handleExclusiveSession.NoConnectionError(isDeviceIdTokenDisabled, isSharedLogoutDisabled, isSsoDisabled, ssoRevokedAppPackages)
        }

        /**
         * All four names are always written in the order of names, and null values are written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession.NoConnectionError) {
            writer.name("isDeviceIdTokenDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
            writer.name("isSharedLogoutDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
            writer.name("isSsoDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
            writer.name("ssoRevokedAppPackages")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
        }
    }
}

/** Variables of NgpSdkConfig: params (NGPSdkConfigParams). */
object getLoggingSource {
    /**
     * Writes only the params variable. It goes through obj().nullable(), so null params are
     * written as "params":null rather than omitted.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession) {
        writer.name("params")
        com.netflix.nfgsdk.internal.graphql.data.d.c.DeviceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.params)
    }
}
