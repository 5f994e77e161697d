/*
 * The logging agent: once the network agent is up, TimeoutError gives the client-logging Logger
 * its EventSender, which sends each batch as an MSL request through the network agent to
 * <endpoint base URL>/<path> and waits for the answer (a failure throws, so Logger keeps the batch
 * queued). Request() re-initialises it: queued events go out at once.
 */
package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.mediaclient.service.d.ClEventsRequest
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class NoConnectionError(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    override fun NoConnectionError(): String {
        return "logging"
    }

    override fun TimeoutError() {
        val network = a_().NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)!!
        Logger.setEventSender { path, events ->
            val baseUrl = network.valueOf().NetworkError().toString().trimEnd('/')
            val request = ClEventsRequest("$baseUrl/$path", events.toString().toByteArray(Charsets.UTF_8))
            if (!network.NetworkError(request)) {
                throw IllegalStateException("events to $path not queued")
            }
            try {
                request.result.get(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                throw e.cause as? Exception ?: e
            }
        }
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    fun Request() {
        Logger.flush()
    }

    companion object {
        private const val SEND_TIMEOUT_SECONDS = 60L
    }
}
