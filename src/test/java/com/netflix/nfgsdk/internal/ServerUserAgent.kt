package com.netflix.nfgsdk.internal

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.impl.NetworkError
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import stubs.server.Call
import stubs.server.LocalServer

/**
 * For tests of the stats, leaderboard and cloud-save requests: a user agent signed in as profileGuid
 * that hands out the project's GraphQL repository over plain HTTP to the server stand-in, the
 * profile header standing for the MSL user. The requests use no other member.
 */
fun serverUserAgent(server: LocalServer, profileGuid: String): UserAgent {
    val repository = NetworkError(HttpNetworkTransport.Builder().serverUrl(server.baseUrl() + "/graphql")
        .httpHeaders(listOf(HttpHeader(Call.PROFILE_GUID_HEADER, profileGuid))).build(), Dispatchers.IO)
    return Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "JSONException" -> repository
            "getCurrentProfileGuid" -> profileGuid
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent
}
