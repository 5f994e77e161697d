/*
 * One GraphQL HTTP request of Apollo carried as an MSL Volley request: the JSON body and Apollo's
 * headers (send() gives them, with the profile GUID header when the operation names a profile,
 * which also makes it the MSL user). The raw response, or the queue's error, completes result.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.netflix.android.volley.eventAdded
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.nfgsdk.internal.graphql.impl.NetworkError
import kotlinx.coroutines.CompletableDeferred

class NetflixApolloMslVolleyRequest(
    url: String,
    private val body: ByteArray,
    private val headers: Map<String, String>,
    private val result: CompletableDeferred<com.netflix.msl.client.h.JSONException>
) : MSLVolleyRequest<com.netflix.msl.client.h.JSONException>(url, eventAdded.NetworkError { error ->
    result.completeExceptionally(error)
}) {

    fun send(): Map<String, *>? = headers

    override fun getHeaders(): Map<String, String> = headers

    override fun getBody(): ByteArray = body

    override fun getBodyContentType(): String = headers["Content-Type"] ?: "application/json; charset=utf-8"

    override fun getUserId(): String? = headers[NetworkError.PROFILE_GUID_HEADER]

    override fun parseNetworkResponse(response: com.netflix.msl.client.h.JSONException): eventAdded<com.netflix.msl.client.h.JSONException> =
        eventAdded.success(response, null)

    override fun deliverResponse(response: com.netflix.msl.client.h.JSONException) {
        result.complete(response)
    }
}
