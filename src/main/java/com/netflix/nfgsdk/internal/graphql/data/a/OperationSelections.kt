/*
 * Compiled selection trees (the root field's selections) of the operations that have no selection
 * class of their own in this package, each under the name its operation's rootField() calls. They
 * follow the operation documents field for field; lists are built leaf first.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded

internal val stringType = canSendEvent.NetworkError.JSONException()
internal val idType = Logger.ParseError.NoConnectionError()
internal val intType = eventAdded.ParseError.AuthFailureError()
internal val booleanType = ExtLogger.NoConnectionError.NetworkError()
internal val anyType = CustomScalarType("Any", "kotlin.Any")

internal fun obj(name: String): CompiledType = ObjectType.Builder(name).build()

internal fun field(
    name: String,
    type: CompiledType,
    selections: List<CompiledSelection> = emptyList(),
    arguments: Map<String, Any?> = emptyMap(),
): CompiledField = CompiledField.Builder(name, type)
    .arguments(arguments.map { (k, v) -> CompiledArgument(k, if (v is String) CompiledVariable(v) else v, false) })
    .selections(selections).build()

internal fun on(type: String, selections: List<CompiledSelection>): CompiledFragment =
    CompiledFragment.Builder(type, listOf(type)).selections(selections).build()

internal val typename: CompiledField = field("__typename", stringType.notNull())

/** NgpLogout: ngpLogout, success with its message or failure with its reason. */
object addContext {
    private val root = listOf(
        field("ngpLogout", obj("NGPLogoutResult"), listOf(
            typename,
            on("NGPLogoutSuccess", listOf(typename, field("message", stringType.notNull()))),
            on("NGPLogoutFailure", listOf(typename, field("reason", stringType.notNull()))),
        )),
    )

    fun AuthFailureError(): List<CompiledSelection> = root
}

/** NgpSdkConfig: ngpSdkConfig(params:) with its Android part. */
object handleExclusiveSession {
    private val root = listOf(
        field("ngpSdkConfig", obj("NGPSdkConfig").notNull(), listOf(
            field("androidSdkConfig", obj("NGPAndroidSdkConfig"), listOf(
                field("isDeviceIdTokenDisabled", booleanType),
                field("isSharedLogoutDisabled", booleanType),
                field("isSsoDisabled", booleanType),
                field("ssoRevokedAppPackages", stringType.list()),
            )),
            field("isRemoteDebugLoggerEnabled", booleanType),
        ), mapOf("params" to "params")),
    )

    fun NoConnectionError(): List<CompiledSelection> = root
}
