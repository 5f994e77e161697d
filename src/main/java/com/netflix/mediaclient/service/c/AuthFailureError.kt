/*
 * Stores an SDK configuration object as a JSON string under one storage key and keeps the parsed
 * result in memory. sdkConfig parses the stored string on first use and falls back to a default
 * config when the string is missing, empty or unparsable. saveSdkConfig serializes a config and
 * writes it back under the same key, and both directions report failures through logError.
 */
package com.netflix.mediaclient.service.c

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.Request
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

class AuthFailureError(private val context: Context) {

    /**
     * Filled by the first sdkConfig call and then returned by every later call on this instance;
     * saveSdkConfig replaces it with the config it stores.
     */
    private var cachedSdkConfig: handleExclusiveSession.AuthFailureError? = null

    fun sdkConfig(): handleExclusiveSession.AuthFailureError {
        var config = cachedSdkConfig
        if (config != null) return config

        config = readConfigFromPref()
        cachedSdkConfig = config

        return config
    }

    /**
     * Read the config from pref.
     */
    private fun readConfigFromPref(): handleExclusiveSession.AuthFailureError {
        val configString = PreferenceUtils.JSONException(context, KEY_SDK_CONFIG, null)
        // A null or empty stored value skips parsing entirely and yields the default config.
        if (configString.isNullOrEmpty()) return emptyConfig()

        Log.NetworkError(TAG, "loadConfigsFromPref configString $configString")

        var config: handleExclusiveSession.AuthFailureError
        try {
            // Parses the JSON text into the config class; any parse failure is caught below and
            // replaced by the default config rather than thrown.
            config = Request.JSONException().fromJson(
                configString,
                handleExclusiveSession.AuthFailureError::class.java
            )
        } catch (e: Exception) {
            logError("loadConfigsFromPref failed $configString", e)
            config = emptyConfig()
        }

        return config
    }

    fun saveSdkConfig(config: handleExclusiveSession.AuthFailureError?) {
        // A null config is ignored, so whatever was stored before stays in place.
        if (config == null) return
        try {
            val configString = Request.JSONException().toJson(config)
            Log.NetworkError(TAG, "storeConfigsToPref configString $configString")
            PreferenceUtils.ParseError(context, KEY_SDK_CONFIG, configString)
            cachedSdkConfig = config
        } catch (e: Exception) {
            logError("storeConfigsToPref toJson failed $config", e)
        }
    }

    companion object {
        private const val TAG = "nf_config_runtime"
        private const val KEY_SDK_CONFIG = "ngpSdkConfig"

        private fun emptyConfig(): handleExclusiveSession.AuthFailureError {
            Log.NetworkError(TAG, "loadConfigsFromPref empty")
            // Default config: the nested object gets three false flags and an empty list, and the
            // second field is null.
            return handleExclusiveSession.AuthFailureError(
                handleExclusiveSession.NoConnectionError(
                    false,
                    false,
                    false,
                    emptyList()
                ),
                null
            )
        }

        fun logError(message: String, e: Exception) {
            Log.JSONException(TAG, message, e)
            // Besides the local log, sends an ErrorOccurred event of type config with the
            // CONFIG_EXCEPTION status name and the current game play session id.
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.config,
                    ErrorDetails(
                        message,
                        StatusCode.CONFIG_EXCEPTION.name,
                        false,
                        Log.AuthFailureError(e),
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }
    }
}
