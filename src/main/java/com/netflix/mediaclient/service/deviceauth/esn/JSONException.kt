/*
 * The device model as the ESN and the SDK config name it: manufacturer and model from Build, upper
 * case, with characters other than letters and digits turned into '_'.
 */
package com.netflix.mediaclient.service.deviceauth.esn

import android.os.Build

object JSONException {
    @JvmStatic
    fun ParseError(): String? =
        (Build.MANUFACTURER.trim() + "_" + Build.MODEL.trim()).uppercase().replace(Regex("[^A-Z0-9]"), "_")
}
