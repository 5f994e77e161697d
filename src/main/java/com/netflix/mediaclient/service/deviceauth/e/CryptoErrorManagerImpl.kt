/*
 * Turns DRM key failures into app status values and reports DRM errors to the event logger and the
 * log. The nested JSONException decides whether a DRM failure repeats one seen within the last 15
 * minutes. It keeps the time of the last failure in stored preferences. The companion holds one
 * shared instance of it and a way to reset that stored time.
 */
package com.netflix.mediaclient.service.deviceauth.e

import android.content.Context
import android.os.SystemClock

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

class CryptoErrorManagerImpl(private val appContext: Context) : CryptoErrorManager {

    /**
     * Key request, key response and key restore failures each map to their own status. A
     * RuntimeException caused by UnknownHostException gets AuthFailureError only when
     * util.ConnectivityUtils.AuthFailureError(appContext) is false. Everything else falls to values.
     */
    override fun NetworkError(ex: Throwable): Status {
        return when (ex) {
            is KeyRequestFailedException -> com.netflix.mediaclient.android.app.NoConnectionError.init
            is ProvideKeyResponseFailedException -> com.netflix.mediaclient.android.app.NoConnectionError.start
            is RestoreKeyFailedException -> com.netflix.mediaclient.android.app.NoConnectionError.addContext
            is RuntimeException -> if (ex.cause is UnknownHostException && !com.netflix.mediaclient.util.ConnectivityUtils.AuthFailureError(appContext)) {
                com.netflix.mediaclient.android.app.NoConnectionError.AuthFailureError
            } else {
                com.netflix.mediaclient.android.app.NoConnectionError.values
            }
            else -> com.netflix.mediaclient.android.app.NoConnectionError.values
        }
    }

    /**
     * Every call logs an ErrorOccurred event of type drm. For example, an errorSource named X
     * gives a detail of the failureType text followed by errorSource=X.
     */
    override fun NoConnectionError(errorSource: com.netflix.mediaclient.service.error.d.AuthFailureError, failureType: StatusCode, e: Throwable?) {
        val errorMsg = "errorSource=${errorSource.name}"
        val errorDetail = "$failureType $errorMsg"
        Logger.INSTANCE.logEvent(ErrorOccurred(ErrorType.drm,
                ErrorDetails(
                        failureType.AuthFailureError().toString(),
                        errorDetail,
                        null,
                        Log.AuthFailureError(e),
                        null),
                NetflixPlatformProvider.gamePlaySessionId))
        // With a cause, the error is logged with the throwable and also passed to
        // NoConnectionError on the object from ParseError.ParseError(). Without a cause, only the
        // text is logged.
        if (e != null) {
            Log.JSONException(TAG, errorDetail, e)
            com.netflix.mediaclient.service.b.AuthFailureError.ParseError.ParseError().NoConnectionError(e)
        } else {
            Log.NoConnectionError(TAG, errorDetail)
        }
    }

    class JSONException {
        /**
         * Reads the companion's 15-minute window, which is 900000 ms.
         */
        val errorWindow: Long
            get() = errorWindowMillis

        /**
         * Only the three MediaDrm key failure codes count here. Every other code is never skipped.
         */
        private fun isDrmFailure(code: StatusCode): Boolean {
            return when (code) {
                StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST,
                StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE,
                StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * With a null context no timestamp can be read or written, so the failure is not treated
         * as repeated.
         */
        private fun isRepeatedError(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            val now = SystemClock.elapsedRealtime()
            val lastErrorTimestamp =
                    PreferenceUtils.ParseError(context, "nf_drm_last_error_timestamp", 0)
            // The current time is always written, so every DRM failure restarts the window. For
            // example, failures 10 minutes apart are all skipped after the first.
            PreferenceUtils.JSONException(context, "nf_drm_last_error_timestamp", now)
            // A stored 0 means there was no earlier failure. For example, with last = 1000000 and
            // now = 1500000, 1500000 < 1900000, so the failure repeats; with now = 2000000 it does
            // not.
            return lastErrorTimestamp != 0L && now >= lastErrorTimestamp && now < lastErrorTimestamp + errorWindow
        }

        /**
         * Non-DRM codes return false at once and leave the stored time untouched. DRM codes also
         * record the current time as a side effect of the check.
         */
        fun shouldSkip(context: Context?, statusCode: StatusCode): Boolean {
            return if (!isDrmFailure(statusCode)) {
                false
            } else isRepeatedError(context)
        }

        /**
         * Removes the stored timestamp, so the next DRM failure is not counted as repeated.
         */
        fun clearLastErrorTimestamp(context: Context) {
            PreferenceUtils.AuthFailureError(context, "nf_drm_last_error_timestamp")
        }
    }

    companion object {
        private const val TAG = "nf_cryptoErrorManager"

        /**
         * One shared instance, which clearLastError uses.
         */
        val drmHelper = JSONException()

        private val errorWindowMillis = TimeUnit.MINUTES.toMillis(15)

        @JvmStatic
        fun clearLastError(context: Context) {
            drmHelper.clearLastErrorTimestamp(context)
        }
    }
}
