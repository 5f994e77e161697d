/*
 * Runs a one-shot reCAPTCHA check for the login action and reports a single RecaptchaResponse,
 * holding either a token or an error status, to a RecaptchaResponseCallback. execute first runs
 * the static canDoRecaptcha checks and then fetches the login configuration through UserAgent.
 * onNgpLoginConfig reads the site key and timeout from that configuration, starts a timeout timer
 * and chains the Recaptcha client's init and execute tasks. Every path ends in sendSuccess or
 * sendErrorResponse, which share the pending timer and the responseCallback field, so only the
 * first outcome reaches the caller. The handler registers as a lifecycle observer so that the
 * handle from init is closed when the activity is destroyed.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Asynchronously call Google recaptcha v3 service to perform the recaptcha challenge and
 * calls back to the caller with the recaptcha token and error.
 *
 * @param activity current host activity
 * @param caller the object waiting for a recaptcha response
 */
internal class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {

    /**
     * Set only inside the init success listener, so it stays null if init fails or has not
     * finished yet.
     */
    private var recaptchaHandle: RecaptchaHandle? = null       // for close on DESTROY
    /**
     * Set just before the timer is posted and never reset, so every later response removes the
     * same runnable again.
     */
    private var futureTimeoutRunnable: TimeoutRunnable? = null // for removal once a response is sent

    // receives the single response; cleared once a response has been sent
    private var responseCallback: RecaptchaManager.RecaptchaResponseCallback? = caller

    init {
        // Registering in the constructor is what makes onDestroy run; without it the handle would
        // never be closed.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Early failures here go through sendErrorResponse with the default lookup time of -1, before
     * any timer exists.
     */
    fun execute() {

        val canDoRecaptcha = canDoRecaptcha(activity)
        Log.w(TAG, "canDoRecaptcha result=$canDoRecaptcha")
        // When NetworkError() is true for the returned code, the flow stops and the code is
        // wrapped in a NetflixStatus for the caller.
        if (canDoRecaptcha.NetworkError()) {
            val status = NetflixStatus(canDoRecaptcha)
            sendErrorResponse(status)
            return
        }

        // the platform may not be created yet
        val netflixPlatform = NetflixPlatformProvider.getNetflixPlatform()
        val userAgent = netflixPlatform?.NetworkError()?.NoConnectionError(UserAgent::class.java)
        // A missing platform and a missing UserAgent both end here with NGP_PLATFORM_NOT_CREATED.
        if (userAgent == null) {
            val status = NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED)
            sendErrorResponse(status)
            return
        }

        // On failure the UserAgent's own status is passed through unchanged; on success the flow
        // continues in onNgpLoginConfig.
        userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigFail(res: Status) {
                sendErrorResponse(res)
            }

            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                onNgpLoginConfig(response)
            }
        })
    }

    private fun onNgpLoginConfig(data: NgpLoginConfigurationQuery.Data) {

        // Rechecked because the configuration callback arrives after the check in canDoRecaptcha,
        // when the activity may be gone.
        if (activity.isFinishing || activity.isDestroyed) {
            val status = NetflixStatus(StatusCode.NGP_ACTIVITY_FINISHED)
            sendErrorResponse(status)
            return
        }

        val resourceLocation: NgpLoginConfigurationQuery.ResourceLocationType? = data.NetworkError()?.NoConnectionError()
        val resourceLocationString = resourceLocation?.AuthFailureError()
        // Taken before the timer is set, so reported times cover both init and execute.
        val lookupTimeStart = System.currentTimeMillis()
        // timeout in ms: 3000 when not configured, otherwise clamped to 1000..3000
        val lookupTimeout = if (resourceLocation == null) {
            3000
        } else if (resourceLocation.ParseError() < 1000) {
            1000
        } else if (resourceLocation.ParseError() > 3000) {
            3000
        } else {
            resourceLocation.ParseError()
        }

        // The timeout is computed first, but no timer is posted until a site key is known, so this
        // error leaves nothing to cancel.
        if (resourceLocationString == null) {
            val status = NetflixStatus(StatusCode.NGP_NO_SITE_KEY)
            sendErrorResponse(status)
            return
        }

        // remember the Runnable so we can cancel it once a response is sent
        val timeoutRunnable = TimeoutRunnable(lookupTimeout).also {
            futureTimeoutRunnable = it
        }

        // set the timer
        MainThreadUtils.NetworkError.postDelayed(timeoutRunnable, lookupTimeout.toLong())

        Log.w(TAG, "calling init $resourceLocationString")

        // The timer is already running, so it bounds init and execute together. Whichever fires
        // first, the timer or a task listener, answers the caller, and later answers find the
        // callback cleared.
        val recaptchaHandleTask =
            Recaptcha.getClient(activity)
                .init(resourceLocationString)

        // The handle is kept for onDestroy and passed to execute together with the login action.
        recaptchaHandleTask.addOnSuccessListener { recaptchaHandle ->

            this.recaptchaHandle = recaptchaHandle

            Log.w(TAG, "init onSuccess")

            val recaptchaTask =
                Recaptcha.getClient(activity).execute(
                    recaptchaHandle, RecaptchaAction("login")
                )

            recaptchaTask
                .addOnSuccessListener { sendSuccess(lookupTimeStart, it) }
                .addOnFailureListener { exception ->
                    Log.w(TAG, exception, "execute onFailure")
                    // Measured from lookupTimeStart; for example, starting at 10000 and failing at
                    // 11200 reports 1200.
                    val elapsed = System.currentTimeMillis() - lookupTimeStart
                    sendErrorResponse(NetflixStatus(StatusCode.NGP_GPS_EXECUTE_ERROR), elapsed.toInt())
                }
        }.addOnFailureListener { e ->
            Log.w(TAG, e, "init onFailure")
            // An init failure passes no elapsed time, so the lookup time stays -1.
            sendErrorResponse(NetflixStatus(StatusCode.NGP_GPS_INIT_ERROR))
        }
    }

    /**
     * Cancels the timer first so it cannot also fire, then reports the token with the elapsed
     * milliseconds as an Int. For example, a start at 10000 and a token at 10850 give
     * recaptchaTime 850.
     */
    private fun sendSuccess(lookupTimeStart: Long, result: RecaptchaResultData) {

        futureTimeoutRunnable?.let { MainThreadUtils.NetworkError.removeCallbacks(it) }

        val elapsed = System.currentTimeMillis() - lookupTimeStart

        val response = RecaptchaManager.RecaptchaResponse(
            recaptchaToken = result.tokenResult,
            recaptchaError = null,
            recaptchaTime = elapsed.toInt(),
            status = NoConnectionError.ParseError
        )

        Log.w(TAG, "sendSuccess $responseCallback $response")

        // callback on main thread
        val callback = responseCallback.also {
            // clear the callback so the response is delivered only once
            responseCallback = null
        }

        // If a response was already delivered, callback is null and this post does nothing.
        MainThreadUtils.NetworkError.post { callback?.onRecaptchaResponse(response) }
    }

    /**
     * Called from every failure path and from TimeoutRunnable; lookupTime is -1 unless a duration
     * is passed in.
     */
    internal fun sendErrorResponse(status: Status, lookupTime: Int = -1) {

        futureTimeoutRunnable?.let { MainThreadUtils.NetworkError.removeCallbacks(it) }

        val response = RecaptchaManager.RecaptchaResponse(
            recaptchaToken = null,
            recaptchaError = status.ParseError().AuthFailureError().toString(),
            recaptchaTime = lookupTime,
            status = status
        )

        Log.w(TAG, "sendError $responseCallback $response")

        // The error event is logged on every call, even when an earlier response already cleared
        // the callback and the caller will not see this one.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                ErrorDetails(
                    status.ParseError().AuthFailureError().toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )

        // callback on main thread
        val callback = responseCallback.also {
            // clear the callback so the response is delivered only once
            responseCallback = null
        }

        MainThreadUtils.NetworkError.post { callback?.onRecaptchaResponse(response) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.w(TAG, "close $recaptchaHandle")
        // If init never succeeded, the handle is null and nothing is closed.
        recaptchaHandle?.let { h -> Recaptcha.getClient(activity).close(h) } ?: return
    }


    /**
     * Reports the clamped timeout itself as the lookup time, for example 3000 when no
     * configuration was given.
     */
    private inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            sendErrorResponse(NetflixStatus(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }


    companion object {
        /**
         * Compared with the long version code of the Play Services package; for example, 20200524
         * yields NGP_GPS_OLD_VERSION while 20200525 passes.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        private const val TAG = "nf_recaptcha"

        /**
         * Main runtime check.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {

            // The checks run in order and return the first failing code, starting with the
            // activity state.
            if (activity.isFinishing || activity.isDestroyed) return StatusCode.NGP_ACTIVITY_FINISHED

            try {
                // A missing package can show up as a null result or as NameNotFoundException, and
                // both map to NGP_GPS_NOT_INSTALLED.
                val gpsInfo = activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
                    ?: return StatusCode.NGP_GPS_NOT_INSTALLED

                Log.w(TAG, "GPS packageInfo found=${PackageInfoCompat.getLongVersionCode(gpsInfo)} needed=${MIN_RECAPTCHA_V3_VERSION}")


                if (PackageInfoCompat.getLongVersionCode(gpsInfo) < MIN_RECAPTCHA_V3_VERSION)
                    return StatusCode.NGP_GPS_OLD_VERSION

            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            // map the Play Services availability result to a status code
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // Reached only when the installed package is new enough. Only SUCCESS yields OK and
            // SERVICE_UPDATING has its own code, while every other result, listed or not, becomes
            // NGP_GPS_INELIGIBLE_OTHER.
            val gpsStatusCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)

            return when (gpsStatusCode) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING
                ConnectionResult.SERVICE_INVALID,
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
                else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }

    }
}
