/*
 * Serves SDK configuration values and refreshes them from the network. TimeoutError starts a
 * background fetch that builds device input parameters, requests a config, persists it through the
 * lazily created AuthFailureError store and then runs reloadConfig. The boolean and list getters
 * read the nested object of the cached config and return false or an empty list when it or the
 * field is null.
 */
package com.netflix.mediaclient.service.c

import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.service.ServerError
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.esn.JSONException
import com.netflix.mediaclient.util.DeviceCapabilities
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkError(
    clientContext: PlatformClientContext,
    dependencies: List<String>
) : com.netflix.mediaclient.service.ParseError(clientContext, dependencies), ParseError {

    private val authFailureError = lazy {
        AuthFailureError(clientContext.ParseError())
    }

    override fun TimeoutError() {
        // The fetch runs on the IO dispatcher, so TimeoutError returns, and makes its final call,
        // before the new config is saved.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.NetworkError(TAG, "Starting to fetch SDK Config")
                val client = com.netflix.nfgsdk.internal.a.SdkConfigFetcher(buildInputParams(), JSONException())

                val sdkConfig = client.AuthFailureError()
                authFailureError.value.saveSdkConfig(sdkConfig)
                reloadConfig()
            } catch (e: Exception) {
                // Any exception from building, fetching, saving or reloading is reported as a
                // config error instead of escaping the coroutine.
                AuthFailureError.logError("Failed to fetch SDK Config", e)
            }
        }
        NoConnectionError(NoConnectionError.ParseError)
    }

    override fun `Request$ResourceLocationType`(): Collection<String> {
        // A null nested object and a null list both give an empty collection, so callers never
        // receive null.
        return authFailureError.value.sdkConfig().JSONException()?.ParseError() ?: return emptyList()
    }

    override fun Request(): Boolean {
        return authFailureError.value.sdkConfig().JSONException()?.JSONException() ?: return false
    }

    override fun ServerError(): Boolean {
        return authFailureError.value.sdkConfig().JSONException()?.AuthFailureError() ?: return false
    }

    override fun valueOf(): Boolean {
        return authFailureError.value.sdkConfig().JSONException()?.NoConnectionError() ?: return false
    }

    override fun NoConnectionError(): String {
        return "SDK config"
    }

    private fun reloadConfig() {
        ServerError
        // Acts on the config this fetch has just saved (saveSdkConfig caches it).
        authFailureError.value.sdkConfig().NoConnectionError()
    }

    private fun buildInputParams(): snapshot {
        try {
            // presentIfNotNull turns each null lookup into an absent field rather than an error;
            // trimming with it <= ' ' strips spaces and control characters at both ends, so "
            // ABC-1\n" becomes "ABC-1".
            return snapshot(
                Optional.presentIfNotNull(DeviceCapabilities.valueOf(AuthFailureError().ParseError()).toInt()),
                Optional.presentIfNotNull(Build.MANUFACTURER.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.MODEL.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.VERSION.SDK_INT),
                Optional.presentIfNotNull(
                    com.netflix.mediaclient.util.ParseError.NoConnectionError("ro.board.platform", "")
                ),
                Optional.presentIfNotNull(
                    com.netflix.mediaclient.util.ParseError.NoConnectionError("ro.hardware", "")
                ),
                Optional.presentIfNotNull(
                    a_().NoConnectionError(DeviceAuthAgent::class.java)?.Request()?.ParseError()
                ),
                Optional.presentIfNotNull(JSONException.ParseError())
            )
        } catch (e: Exception) {
            AuthFailureError.logError("failed to build config input params", e)
            // Any exception while gathering values falls back to snapshot() with its default
            // arguments, so the fetch still proceeds.
            return snapshot()
        }
    }

    companion object {
        private const val TAG = "nf_config_agent"
    }
}
