/*
 * The device's ESN (electronic serial number): the device model (JSONException.ParseError())
 * followed by a random id made on first use and kept in the SDK's preferences, so it stays the
 * same for the life of the installation. ParseError() is the device's form factor, from its
 * smallest screen width.
 */
package com.netflix.mediaclient.service.deviceauth.esn

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import java.util.UUID

class EsnProvider(private val context: Context) {

    val esn: String by lazy {
        PreferenceUtils.JSONException(context, PREF_ESN, null) ?: synchronized(EsnProvider::class.java) {
            PreferenceUtils.JSONException(context, PREF_ESN, null)
                ?: (JSONException.ParseError() + "-" + UUID.randomUUID().toString().replace("-", "").uppercase())
                    .also { PreferenceUtils.ParseError(context, PREF_ESN, it) }
        }
    }

    /** "tablet" when the smallest screen width is 600 dp or more, else "phone". */
    fun ParseError(): String =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"

    companion object {
        private const val PREF_ESN = "nf_device_esn"
    }
}
