package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.DiscreteEvent

/** Where the player-identity CL events go. */
fun interface NetworkError {
    fun JSONException(event: DiscreteEvent)
}
