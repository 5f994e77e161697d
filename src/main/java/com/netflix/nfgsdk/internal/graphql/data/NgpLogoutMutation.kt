/*
 * Describes the NgpLogout GraphQL mutation for the Apollo Kotlin runtime. The class supplies the
 * operation text, its name, an empty variable set, the response adapter and the compiled root
 * field. The nested data classes hold the parsed reply. Apollo sends document() and parses the
 * response through adapter() into JSONException, whose ngpLogout field holds an AuthFailureError
 * carrying __typename and the fragment objects.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.addContext
import com.netflix.nfgsdk.internal.graphql.data.c.LogoutAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

@Suppress("ktlint:standard:filename", "RedundantVisibilityModifier", "unused")
class start : Mutation<start.JSONException> {
    public override fun id(): String = ""

    /**
     * The inline fragments select message only when ngpLogout resolves to NGPLogoutSuccess, and
     * reason only when it resolves to NGPLogoutFailure. __typename is requested at each level so
     * the parser can tell which branch the server returned.
     */
    public override fun document(): String =
        "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"

    public override fun name(): String = "NgpLogout"

    public override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit {} // no variables

    public override fun adapter(): Adapter<JSONException> = LogoutAdapters.NgpLogoutAdapter.obj()

    public override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                removeIfExclusiveContext.NetworkError.JSONException(),
            ).selections(addContext.AuthFailureError())
            .build()

    /**
     * ngpLogout is nullable, so a reply whose ngpLogout is null still parses into this object,
     * with a null field.
     */
    public data class JSONException(
        public val ngpLogout: AuthFailureError?,
    ) : Mutation.Data {
        fun JSONException(): AuthFailureError? = ngpLogout
    }

    /**
     * Both fragment fields are nullable, so callers check __typename, or which field is non-null,
     * to tell success from failure.
     */
    public data class AuthFailureError(
        public val __typename: String,
        public val onNGPLogoutSuccess: ParseError?,
        public val onNGPLogoutFailure: NetworkError?,
    ) {
        fun ParseError(): String = __typename

        fun JSONException(): ParseError? = onNGPLogoutSuccess

        fun NoConnectionError(): NetworkError? = onNGPLogoutFailure
    }

    public data class ParseError(
        public val __typename: String,
        public val message: String,
    ) {
        fun NoConnectionError(): String = __typename

        fun NetworkError(): String = message
    }

    public data class NetworkError(
        public val __typename: String,
        public val reason: String,
    ) {
        fun NetworkError(): String = __typename

        fun JSONException(): String = reason
    }

    public companion object
}
