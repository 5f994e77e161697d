/*
 * The network agent as other agents see it: the GraphQL repository (JSONException), sending a data
 * request (NetworkError), the network manager (ServerError) and the endpoint registry (valueOf).
 */
package com.netflix.mediaclient.service.d

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

interface NetworkError {
    fun JSONException(): com.netflix.nfgsdk.internal.graphql.a.ParseError

    fun NetworkError(request: NetflixDataRequest?): Boolean

    fun ServerError(): com.netflix.mediaclient.net.NetworkManager

    fun valueOf(): com.netflix.mediaclient.service.webclient.NoConnectionError
}
