/*
 * The device-auth agent: holds the device's identity, its ESN provider (the ESN made on this
 * device and kept in preferences, and the device's form factor). The MSL agent names the device
 * by this ESN, the SDK config fetch sends the form factor, the settings menu shows the ESN.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider
import com.netflix.nfgsdk.internal.PlatformClientContext

class DeviceAuthAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    private val provider: EsnProvider by lazy { EsnProvider(c_()) }

    override fun NoConnectionError(): String {
        return "deviceauth"
    }

    override fun TimeoutError() {
        // Makes (first start) or reads the ESN before the agents that depend on it start.
        provider.esn
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    fun getEsnProvider(): EsnProvider = provider

    /** The ESN provider, for the device form factor (ParseError()). */
    fun Request(): EsnProvider = provider

    /** The ESN provider, as the user agent hands it on at start. */
    fun `Request$ResourceLocationType`(): EsnProvider = provider
}
