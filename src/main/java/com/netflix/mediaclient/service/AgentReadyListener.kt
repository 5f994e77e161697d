package com.netflix.mediaclient.service

/** Told once an agent is ready or has failed to initialise. */
interface AgentReadyListener<T : Agent> {
    fun onReady(agent: T)

    fun onFailed()
}
