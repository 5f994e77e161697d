/*
 * The error code an error dialog shows for a status (its "Error code: %s" line): the status
 * code's name, as SdkBaseActivity.handleErrors shows it.
 */
package com.netflix.mediaclient.service.deviceauth.e

import com.netflix.mediaclient.StatusCode

object send {
    @JvmStatic
    fun JSONException(code: StatusCode): String = code.name
}
