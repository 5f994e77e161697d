/*
 * Applies automation test settings to the app and dumps the nfxpref preferences to the log. The
 * entry point AuthFailureError first copies fields of the "test_params" JSON through PreferenceUtils,
 * but only when the ParseError.NetworkError flag is set. It then reads back network_speed, stack,
 * country and language through PreferenceUtils.JSONException and applies each in turn: a throttle
 * rate, an API stack choice, and upper-cased country and language overrides. The copy step must
 * run first because it writes under the same keys that the later steps read.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import java.util.Locale
import org.json.JSONObject

// This class handles the loading of effective automation settings and the android-specific hooks to adapt to those settings.
class AutomationUtils {
    companion object ParseError {
        /**
         * These are the keys copied out of test_params; a key whose value is missing or empty is
         * removed rather than stored.
         */
        private val automationKeys =
            listOf(
                "stack",
                "country",
                "language",
                "pft_id",
                "pft_scenario",
                "network_speed",
            )

        // Reads the automation test params stored under "test_params", if automation is enabled.
        private fun readTestParams(context: Context): JSONObject? {
            // Nothing is read unless this flag is set, and the method then returns null, so
            // applyAutomationParams does nothing.
            if (com.netflix.mediaclient.util.ParseError.NetworkError) {
                val automationParamsJson: String? = PreferenceUtils.JSONException(context, "test_params", null)
                if (automationParamsJson != null) {
                    val testParams =
                        try {
                            JSONObject(automationParamsJson)
                        } catch (e: org.json.JSONException) {
                            Log.NetworkError("nf_AutomationUtils", "Unable to parse automation test params: $e")
                            JSONObject()
                        }
                    return testParams
                } else {
                    Log.NetworkError("nf_AutomationUtils", "Automation test params not found")
                }
            }
            return null
        }

        // Stores each automation test param in the preferences, removing the ones that are empty.
        private fun applyAutomationParams(context: Context) {
            readTestParams(context)?.let {
                for (key in automationKeys) {
                    // optString returns an empty string for an absent key, so absent and empty
                    // keys both take the removal path.
                    val newValue = it.optString(key)
                    if (newValue.isEmpty()) {
                        PreferenceUtils.AuthFailureError(context, key)
                        continue
                    }
                    PreferenceUtils.ParseError(context, key, newValue)
                }
            }
        }

        private fun applyNetworkSpeed(
            context: Context,
            networkSpeedStr: String?,
        ) {
            // Nothing is applied when StringUtils.AuthFailureError is true for the string; otherwise the
            // value must be numeric text, since toInt throws NumberFormatException for anything
            // else.
            if (StringUtils.AuthFailureError(networkSpeedStr)) {
                return
            }
            val throttleRate = com.netflix.mediaclient.net.d.NetworkSpeed.JSONException(networkSpeedStr!!.toInt())
            com.netflix.mediaclient.net.d.JSONException.AuthFailureError.AuthFailureError(context, throttleRate.AuthFailureError())
        }

        private fun applyStack(
            context: Context,
            userAgentStackStr: String?,
        ) {
            if (StringUtils.AuthFailureError(userAgentStackStr)) {
                return
            }
            // Upper-casing with Locale.ENGLISH gives the same result on every device locale; a
            // Turkish locale, for example, would turn i into a dotted capital I.
            val newStack =
                com.netflix.mediaclient.service.deviceauth.NoConnectionError.ParseError(
                    userAgentStackStr!!.uppercase(Locale.ENGLISH),
                )
            // A name that fails this check is logged and dropped without changing anything.
            if (!com.netflix.mediaclient.service.deviceauth.NoConnectionError.AuthFailureError(newStack)) {
                Log.NetworkError("nf_AutomationUtils", "bad userStack choice - ignore $userAgentStackStr")
                return
            }
            // Returning here when the value matches the current stack means the call below and the
            // write to api_stack_preference run only on a real change.
            if (newStack == com.netflix.mediaclient.service.deviceauth.AuthFailureError.ParseError(context).NetworkError()) {
                Log.NetworkError(
                    "nf_AutomationUtils",
                    "launchStackChoice: $newStack is already the current stack setting. Nothing to do.",
                )
                return
            }
            com.netflix.mediaclient.util.b.NetworkError.AuthFailureError(context, null)
            Log.NetworkError("nf_AutomationUtils", "changeApiStack setting stack to: $userAgentStackStr")
            PreferenceUtils.NetworkError(context, "api_stack_preference", newStack)
        }

        private fun applyUpperValue(
            context: Context,
            preferenceKey: String,
            settingsKey: String?,
        ) {
            if (StringUtils.AuthFailureError(settingsKey)) {
                return
            }
            // Country and language are stored upper-cased, for example "us" becomes "US", using
            // the same fixed locale as the stack.
            val upperVal = settingsKey!!.uppercase(Locale.ENGLISH)
            PreferenceUtils.ParseError(context, preferenceKey, upperVal)
        }

        /**
         * The order is fixed: the test params are copied first, then network speed, stack, country
         * and language are read and applied.
         */
        fun AuthFailureError(context: Context) {
            applyAutomationParams(context)
            applyNetworkSpeed(context, PreferenceUtils.JSONException(context, "network_speed", null))
            applyStack(context, PreferenceUtils.JSONException(context, "stack", null))
            applyUpperValue(
                context,
                "debug_override_preference_country",
                PreferenceUtils.JSONException(context, "country", null),
            )
            applyUpperValue(
                context,
                "debug_override_preference_language",
                PreferenceUtils.JSONException(context, "language", null),
            )
        }

        // Log all the prefs data
        fun NoConnectionError(context: Context) {
            // Every entry of nfxpref is logged as key: value, and an empty map logs only the
            // notice.
            val prefMap = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).all
            if (prefMap.isEmpty()) {
                Log.NetworkError("nf_AutomationUtils", "Preferences map is empty")
            } else {
                Log.NetworkError("nf_AutomationUtils", "Logging preferences map:")
            }
            prefMap.forEach { Log.NetworkError("nf_AutomationUtils", "${it.key}: " + it.value.toString()) }
        }
    }
}
