package com.netflix.mediaclient.net.d

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The debug speed control's setting: AuthFailureError(context, index) stores the chosen speed
 * (its NetworkSpeed index) under the key the network agent reads when it starts.
 */
class JSONException {
    companion object AuthFailureError {
        fun AuthFailureError(context: Context, speedIndex: Int) {
            PreferenceUtils.NetworkError(context, "debug_network_speed_key", speedIndex)
        }
    }
}
