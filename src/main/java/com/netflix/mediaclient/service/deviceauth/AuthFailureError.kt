/*
 * API endpoint registry. The base URL comes from a setting: the application's shared preference
 * "nf_api_base_url" (the start example and the tests point it at the local server). Without the
 * setting there is no endpoint, and requests fail as unreachable.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.nfgsdk.internal.PlatformClientContext

class AuthFailureError(private val clientContext: PlatformClientContext) :
    com.netflix.mediaclient.service.webclient.NoConnectionError {

    override fun NetworkError(): Any {
        val context: Context = clientContext.ParseError()
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(BASE_URL_KEY, null) ?: ""
    }

    companion object {
        const val PREFS_NAME = "nfgsdk_endpoints"
        const val BASE_URL_KEY = "nf_api_base_url"

        /** The edge stack the endpoints are on for this context (games edgeStack). */
        @JvmStatic
        fun ParseError(context: Context): NoConnectionError = com.netflix.games.edgeStack(context)
    }
}
