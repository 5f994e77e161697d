/*
 * The crypto (DRM) error manager: NetworkError(e) gives the status a crypto failure maps to,
 * NoConnectionError(source, code, e) reports one.
 */
package com.netflix.mediaclient.service.deviceauth.e

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

interface CryptoErrorManager {
    fun NetworkError(ex: Throwable): Status

    fun NoConnectionError(errorSource: com.netflix.mediaclient.service.error.d.AuthFailureError, failureType: StatusCode, e: Throwable?)
}
