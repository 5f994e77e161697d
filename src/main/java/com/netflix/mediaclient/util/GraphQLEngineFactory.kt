/*
 * canSendEvent(serverUrl, networkAgent): the GraphQL HTTP engine that sends through the network
 * agent's MSL queue to the server at serverUrl (the network agent builds its repository with it).
 */
package com.netflix.mediaclient.util

import com.netflix.nfgsdk.internal.graphql.impl.b.MslVolleyHttpEngine

fun canSendEvent(serverUrl: String, networkAgent: com.netflix.mediaclient.service.d.DataRequestSenderImpl): MslVolleyHttpEngine =
    MslVolleyHttpEngine(serverUrl, networkAgent)
