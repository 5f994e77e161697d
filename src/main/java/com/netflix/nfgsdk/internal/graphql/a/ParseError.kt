/*
 * The GraphQL repository every agent gets from the network agent. JSONException sends an operation
 * (query or mutation) and returns Apollo's response; profileId sends it as that profile,
 * enableAutoPersistedQueries asks for persisted-query extensions, bypassCache skips any response
 * cache (this client keeps none). AuthFailureError sends a query. Failures come back as Apollo
 * exceptions: ApolloNetworkException when the server could not be reached.
 */
package com.netflix.nfgsdk.internal.graphql.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query

interface ParseError {
    suspend fun <D : Operation.Data> JSONException(
        operation: Operation<D>,
        enableAutoPersistedQueries: Boolean = false,
        profileId: String? = null,
        bypassCache: Boolean = false
    ): ApolloResponse<D>

    suspend fun <D : Query.Data> AuthFailureError(query: Query<D>): ApolloResponse<D>

    /** Scope the callers open around repository calls. */
    object ParseError_2
}
