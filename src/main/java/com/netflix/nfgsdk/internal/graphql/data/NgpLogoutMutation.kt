package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.addContext
import com.netflix.nfgsdk.internal.graphql.data.c.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

@Suppress("ktlint:standard:filename", "RedundantVisibilityModifier", "unused")
class NgpLogoutMutation : Mutation<NgpLogoutMutation.Data> {
    public override fun id(): String = ""

    public override fun document(): String =
        "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"

    public override fun name(): String = "NgpLogout"

    public override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit {} // no variables

    public override fun adapter(): Adapter<Data> = dumpSession.AuthFailureError.obj()

    public override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                removeIfExclusiveContext.NetworkError.JSONException(),
            ).selections(addContext.AuthFailureError())
            .build()

    public data class Data(
        public val ngpLogout: NgpLogout?,
    ) : Mutation.Data

    public data class NgpLogout(
        public val __typename: String,
        public val onNGPLogoutSuccess: OnNGPLogoutSuccess?,
        public val onNGPLogoutFailure: OnNGPLogoutFailure?,
    )

    public data class OnNGPLogoutSuccess(
        public val __typename: String,
        public val message: String,
    )

    public data class OnNGPLogoutFailure(
        public val __typename: String,
        public val reason: String,
    )

    public companion object
}
