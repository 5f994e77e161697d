package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.logEvent
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.c.setImp
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

@Suppress("ktlint:standard:filename", "RedundantVisibilityModifier", "unused")
data class NgpRegisterPushConsentMutation(
    public val pushDeviceToken: String,
    public val appVersion: String,
) : Mutation<NgpRegisterPushConsentMutation.Data> {
    public override fun id(): String = ""

    public override fun document(): String =
        "mutation NgpRegisterPushConsent(\$pushDeviceToken: String!, \$appVersion: String!) { registerPushConsent(register: { pushDeviceInfo: { deviceToken: \$pushDeviceToken osType: ANDROID appVersion: \$appVersion uiVersion: \$appVersion }  } ) { infos { success } } }"

    public override fun name(): String = "NgpRegisterPushConsent"

    public override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = setImp.ParseError(writer, customScalarAdapters, this)

    public override fun adapter(): Adapter<Data> = isDisabled.NoConnectionError.obj()

    public override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                removeIfExclusiveContext.NetworkError.JSONException(),
            ).selections(logEvent.AuthFailureError())
            .build()

    public data class Data(
        public val registerPushConsent: RegisterPushConsent,
    ) : Mutation.Data

    public data class RegisterPushConsent(
        public val infos: List<Info>?,
    )

    public data class Info(
        public val success: Boolean?,
    )

    public companion object
}
