package com.netflix.mediaclient.service

/**
 * The agent registry as the agents see it: agents by class or by name, the app's activity and
 * foreground/background source, and the shared store.
 */
interface JSONException {
    /** The registered agent that is an instance of agentClass, or null. */
    fun <T> NoConnectionError(agentClass: Class<T>): T?

    /** The registered agent with that name, or null. */
    fun AuthFailureError(name: String): Any?

    fun NoConnectionError(): com.netflix.mediaclient.android.app.ParseError

    /** The store shared with the other Netflix apps on the device. */
    fun AuthFailureError(): com.netflix.nfgsdk.internal.storage.NgpStoreApi
}
