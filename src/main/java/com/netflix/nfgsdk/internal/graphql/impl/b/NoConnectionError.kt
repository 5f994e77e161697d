/*
 * Apollo network transport over the MSL queue: Apollo's HTTP transport (it writes the GraphQL
 * request and reads the response) whose engine is the given MslVolleyHttpEngine, posting to the
 * GraphQL path of the engine's base URL.
 */
package com.netflix.nfgsdk.internal.graphql.impl.b

import com.apollographql.apollo3.network.NetworkTransport
import com.apollographql.apollo3.network.http.HttpNetworkTransport

class NoConnectionError(engine: MslVolleyHttpEngine) : NetworkTransport by HttpNetworkTransport.Builder()
    .serverUrl(engine.serverUrl.trimEnd('/') + GRAPHQL_PATH)
    .httpEngine(engine)
    .build() {

    companion object {
        const val GRAPHQL_PATH = "/graphql"
    }
}
