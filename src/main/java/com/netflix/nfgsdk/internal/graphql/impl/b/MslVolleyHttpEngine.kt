/*
 * Apollo HTTP engine that sends each GraphQL HTTP request as an MSL Volley request through the
 * network agent (which puts it on its queue) and suspends until the queue delivers. A response
 * with an error status is handed back to Apollo as it is; a failure without a response (no
 * connection, timeouts past the retry policy) becomes ApolloNetworkException.
 */
package com.netflix.nfgsdk.internal.graphql.impl.b

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.android.volley.VolleyError
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.CompletableDeferred
import okio.Buffer

class MslVolleyHttpEngine(
    val serverUrl: String,
    private val sender: com.netflix.mediaclient.service.d.NetworkError
) : HttpEngine {

    override suspend fun execute(request: HttpRequest): HttpResponse {
        val body = Buffer()
        request.body?.writeTo(body)
        val headers = request.headers.associate { it.name to it.value }
        val result = CompletableDeferred<com.netflix.msl.client.h.JSONException>()
        val volleyRequest = NetflixApolloMslVolleyRequest(request.url, body.readByteArray(), headers, result)
        sender.NetworkError(volleyRequest)
        val response = try {
            result.await()
        } catch (e: VolleyError) {
            e.networkResponse ?: throw ApolloNetworkException("GraphQL request failed: ${e.cause ?: e}", e)
        }
        return HttpResponse.Builder(response.statusCode)
            .body(Buffer().write(response.body ?: ByteArray(0)))
            .headers((response.headers ?: emptyMap()).map { HttpHeader(it.key, it.value) })
            .build()
    }

    override fun dispose() {
    }
}
