/*
 * The GraphQL repository over an ApolloClient whose network transport is the given one (the
 * network agent's MSL queue) and whose work runs on the given dispatcher.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher

/**
 * One ApolloClient per instance, built once from the given transport and dispatcher and shared by
 * both request methods.
 */
class NetworkError(networkTransport: NetworkTransport, dispatcher: CoroutineDispatcher) :
    com.netflix.nfgsdk.internal.graphql.a.ParseError {

    private val apolloClient: ApolloClient = ApolloClient.Builder()
        .networkTransport(networkTransport)
        .dispatcher(dispatcher)
        .build()

    override suspend fun <D : Operation.Data> JSONException(
        operation: Operation<D>,
        enableAutoPersistedQueries: Boolean,
        profileId: String?,
        bypassCache: Boolean
    ): ApolloResponse<D> {
        // Only queries and mutations are dispatched; any other operation kind throws
        // IllegalArgumentException before anything is sent. The casts are unchecked because D is
        // erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val call: ApolloCall<D> = when (operation) {
            is Query<*> -> apolloClient.query(operation as Query<Query.Data>)
            is Mutation<*> -> apolloClient.mutation(operation as Mutation<Mutation.Data>)
            else -> throw IllegalArgumentException("Unsupported operation ${operation.name()}")
        } as ApolloCall<D>
        call.enableAutoPersistedQueries(enableAutoPersistedQueries)
        // Without a profile no header is added, so NetflixApolloMslVolleyRequest.getUserId finds
        // none and returns null.
        if (profileId != null) {
            call.addHttpHeader(PROFILE_GUID_HEADER, profileId)
        }
        return call.execute()
    }

    /**
     * Runs the query with the client defaults: no auto-persisted-queries setting and no profile
     * header.
     */
    override suspend fun <D : Query.Data> AuthFailureError(query: Query<D>): ApolloResponse<D> {
        return apolloClient.query(query).execute()
    }

    companion object {
        /**
         * Also read back by NetflixApolloMslVolleyRequest.getUserId to pick the MSL user.
         */
        const val PROFILE_GUID_HEADER = "X-Netflix-Internal-Profile-Guid"
    }
}
