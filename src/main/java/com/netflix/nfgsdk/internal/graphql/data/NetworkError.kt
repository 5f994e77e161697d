/*
 * Defines an Apollo GraphQL mutation that asks the server to create an auto-login token for a
 * given scope and returns it as a string. The class holds the required tokenScope variable. It
 * supplies Apollo with the operation name, id, document text, a variable writer, an adapter
 * producing Data, and the compiled root field. Equality, hashing and toString depend only on
 * tokenScope.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.c.NetworkErrorAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.ReverseDelta
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import java.io.IOException

/**
 * tokenScope is non-null, matching the required TokenScope! variable in document();
 * AuthFailureError() returns that same value.
 */
class NetworkError(val tokenScope: ReverseDelta):Mutation<NetworkError.Data>{
    fun AuthFailureError(): ReverseDelta = tokenScope


    /**
     * Response root: createAutoLoginToken is a non-null String, matching the scalar field that the
     * document selects with no sub-selection.
     */
    data class Data(
        val createAutoLoginToken: String): Mutation.Data {
        override fun toString(): String {
            return "Data(createAutoLoginToken=" + createAutoLoginToken + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            // The result is 0*31 plus the token's hash, i.e. exactly
            // createAutoLoginToken.hashCode().
            hashCode = hashCode * 31 + createAutoLoginToken.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val o = other
            if (createAutoLoginToken != o.createAutoLoginToken) {
                return false
            }
            return true
        }
    }

    companion object {}

    override fun name(): String = "createAutoLoginToken"

    // a unique identifier for this operation
    override fun id(): String = "e3b8bc1c57161b2e18b482ee1ab41d0d8241f689171bb9f0ba59bf8521291fda"

    override fun document(): String {
        // tokenScope is declared required here, which is why the property is non-null, and
        // serializeVariables must write it under this name.
        return "mutation createAutoLoginToken(\$tokenScope: TokenScope!) { createAutoLoginToken(scope: \$tokenScope) }"
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // NetworkErrorAdapter writes the variables from this instance; any IOException from the
        // writer propagates to the caller.
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // Uses the Data adapter by its full name, with obj() wrapping it to read the response
        // object.
        return com.netflix.nfgsdk.internal.graphql.data.c.CreateAutoLoginTokenMutation_ResponseAdapter.Data.obj()
    }


    override fun rootField(): CompiledField {
        // Uses the same root type as Logger, via removeIfExclusiveContext.JSONException(), with
        // child selections from NoConnectionError.NetworkError().
        return CompiledField.Builder("data", removeIfExclusiveContext.JSONException())
                .selections(NoConnectionError.NetworkError())
                .build()
    }

    override fun hashCode(): Int {
        var hashCode = 0
        // The result is exactly tokenScope.hashCode(), which agrees with equals, since that also
        // compares only tokenScope.
        hashCode = hashCode * 31 + tokenScope.hashCode()
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkError) {
            return false
        }
        val o = other
        if (tokenScope != o.tokenScope) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "CreateAutoLoginTokenMutation(tokenScope=" + tokenScope + ")"
    }
}
