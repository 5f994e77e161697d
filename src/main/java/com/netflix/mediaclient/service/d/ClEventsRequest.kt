/*
 * An MSL request carrying one batch of client-logging events (a JSON array) to the server path the
 * batch belongs to; result completes with the raw response or the queue's error.
 */
package com.netflix.mediaclient.service.d

import com.netflix.android.volley.eventAdded
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import java.util.concurrent.CompletableFuture

class ClEventsRequest(
    url: String,
    private val body: ByteArray,
    val result: CompletableFuture<com.netflix.msl.client.h.JSONException> = CompletableFuture()
) : MSLVolleyRequest<com.netflix.msl.client.h.JSONException>(url, eventAdded.NetworkError { error ->
    result.completeExceptionally(error)
}) {

    override fun getBody(): ByteArray = body

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun parseNetworkResponse(response: com.netflix.msl.client.h.JSONException): eventAdded<com.netflix.msl.client.h.JSONException> =
        eventAdded.success(response, null)

    override fun deliverResponse(response: com.netflix.msl.client.h.JSONException) {
        result.complete(response)
    }
}
