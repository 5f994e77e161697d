package com.netflix.mediaclient.util

import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.service.deviceauth.AuthFailureError

/**
 * Builds the web page addresses the settings menu opens. NetworkError(context) is the base of the
 * account pages: the web address of the SDK's server, the endpoint registry's base URL setting.
 * NoConnectionError(base, ...) adds to a base the values it is given as query parameters: the
 * auto-login token that signs the page in, the device's ESN, the in-app flag, the caller's id and
 * the app version; a null value or a false flag adds nothing.
 */
object shouldSample {
    fun NetworkError(context: Context): String =
        context.getSharedPreferences(AuthFailureError.PREFS_NAME, Context.MODE_PRIVATE)
            .getString(AuthFailureError.BASE_URL_KEY, null).orEmpty().trimEnd('/') + "/account"

    @JvmOverloads
    fun NoConnectionError(
        base: String,
        autoLoginToken: String?,
        esn: String?,
        inApp: Boolean,
        embedded: Boolean = false,
        source: String? = null,
        appVersion: String? = null,
    ): String {
        val builder = Uri.parse(base).buildUpon()
        autoLoginToken?.let { builder.appendQueryParameter("nftoken", it) }
        esn?.let { builder.appendQueryParameter("esn", it) }
        if (inApp) builder.appendQueryParameter("inapp", "true")
        if (embedded) builder.appendQueryParameter("embedded", "true")
        source?.let { builder.appendQueryParameter("source", it) }
        appVersion?.let { builder.appendQueryParameter("appVersion", it) }
        return builder.build().toString()
    }
}
