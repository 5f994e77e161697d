package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/** Init callback of an agent: the agent registry learns from it that an agent finished its init. */
fun interface NetworkError {
    fun ParseError(agent: Agent, status: Status)
}
