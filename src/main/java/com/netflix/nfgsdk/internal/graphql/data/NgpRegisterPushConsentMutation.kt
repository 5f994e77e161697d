/*
 * Describes the NgpRegisterPushConsent GraphQL mutation, which sends a push device token and an
 * app version to the server, for the Apollo Kotlin runtime. The two constructor fields are the
 * operation variables. serializeVariables hands this instance to setImp.ParseError to write them.
 * adapter() parses the reply into AuthFailureError, which nests ParseError and its list of
 * JSONException entries.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.logEvent
import com.netflix.nfgsdk.internal.graphql.data.c.ShouldSampleAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.setImp
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

@Suppress("ktlint:standard:filename", "RedundantVisibilityModifier", "unused")
data class shouldSample(
    public val pushDeviceToken: String,
    public val appVersion: String,
) : Mutation<shouldSample.AuthFailureError> {
    public override fun id(): String = ""

    /**
     * appVersion is bound to both appVersion and uiVersion of pushDeviceInfo, and osType is fixed
     * to ANDROID. Only the token and one version string vary per call.
     */
    public override fun document(): String =
        "mutation NgpRegisterPushConsent(\$pushDeviceToken: String!, \$appVersion: String!) { registerPushConsent(register: { pushDeviceInfo: { deviceToken: \$pushDeviceToken osType: ANDROID appVersion: \$appVersion uiVersion: \$appVersion }  } ) { infos { success } } }"

    public override fun name(): String = "NgpRegisterPushConsent"

    public override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = setImp.ParseError(writer, customScalarAdapters, this)

    public override fun adapter(): Adapter<AuthFailureError> = ShouldSampleAdapters.AuthFailureErrorAdapter.obj()

    public override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                removeIfExclusiveContext.NetworkError.JSONException(),
            ).selections(logEvent.AuthFailureError())
            .build()

    public data class AuthFailureError(
        public val registerPushConsent: ParseError,
    ) : Mutation.Data {
      fun ParseError(): ParseError = registerPushConsent
    }

    /**
     * infos and each of its elements may be null, so reading success needs null checks at three
     * levels: the list, the entry and the Boolean itself.
     */
    public data class ParseError(
        public val infos: List<JSONException?>?,
    ) {
      fun ParseError(): List<JSONException?>? = infos
    }

    public data class JSONException(
        public val success: Boolean?,
    ) {
      fun ParseError(): Boolean? = success
    }

    public companion object
}
