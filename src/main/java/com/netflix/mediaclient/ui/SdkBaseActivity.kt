/*
 * Adds to NetflixActivity a default-network callback that is registered in onStart and removed in
 * onStop, and whose gain and loss events both run onNetworkChange on the main thread. It keeps at
 * most one alert dialog, shown through displayServiceAgentDialog and dismissed in onDestroy.
 * handleErrors turns statuses the screen does not show in place into that dialog, and killApp ends
 * the task and the process.
 */
package com.netflix.mediaclient.ui

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.R

/**
 * The SDK screens' common part: error and service dialogs, killing the app, and network changes
 * (onNetworkChange on the main thread while the screen is started).
 */
abstract class SdkBaseActivity : NetflixActivity() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // ConnectivityManager delivers these off the main thread, so each is posted to the main
        // looper before subclasses touch the UI. Registering calls onAvailable at once when a
        // default network exists, so onNetworkChange also runs after each onStart while online.
        override fun onAvailable(network: Network) { mainHandler.post { onNetworkChange() } }
        override fun onLost(network: Network) { mainHandler.post { onNetworkChange() } }
    }

    override fun onStart() {
        super.onStart()
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered; runCatching swallows it so super.onStop() still runs.
        runCatching { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback) }
        super.onStop()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /** Called when the device goes on or offline. */
    open fun onNetworkChange() {
        Log.d(TAG, "onNetworkChange")
    }

    fun displayServiceAgentDialog(title: String?, message: String, button: String, action: Runnable?, cancelable: Boolean) =
        showDialog(title, message, button, action, null, null, cancelable)

    fun displayServiceAgentDialog(
        title: String?, message: String, button: String, action: Runnable?,
        button2: String, action2: Runnable?, cancelable: Boolean
    ) = showDialog(title, message, button, action, button2, action2, cancelable)

    /**
     * One-button form: no title and the OK label.
     */
    fun displayServiceAgentDialog(message: String, action: Runnable?, cancelable: Boolean) =
        showDialog(null, message, getString(R.string.label_ok), action, null, null, cancelable)

    private fun showDialog(
        title: String?, message: String, button: String, action: Runnable?,
        button2: String?, action2: Runnable?, cancelable: Boolean
    ) {
        // Only one dialog is kept: a new one dismisses the previous one, and the field then holds
        // the new one so that onDestroy dismisses it.
        dialog?.dismiss()
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(button) { _, _ -> action?.run() }
        title?.let { builder.setTitle(it) }
        button2?.let { builder.setNegativeButton(it) { _, _ -> action2?.run() } }
        dialog = builder.show()
    }

    /** Shows a status that the screen does not show in place (the sign-in form's field errors), with its error code. */
    open fun handleErrors(status: Status?) {
        // No dialog for a null status, for a status whose NoConnectionError() is true, or for the
        // sign-in field errors in FIELD_ERRORS.
        if (status == null || status.NoConnectionError() || status.ParseError() in FIELD_ERRORS) {
            return
        }
        Log.d(TAG, "handleErrors $status")
        // A null or blank status message falls back to the generic error text, and the status
        // code's name follows on its own line through the error_code string.
        val message = status.NetworkError()?.takeIf { it.isNotBlank() } ?: getString(R.string.nflx_generic_error)
        displayServiceAgentDialog(message + "\n" + getString(R.string.error_code, status.ParseError().name), null, true)
    }

    /** Ends the app: every activity of the task, then the process. */
    fun killApp(reason: String) {
        Log.e(TAG, "killApp: $reason")
        // finishAffinity closes this task's activities before the process is killed, so nothing
        // after these calls runs.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    private companion object {
        const val TAG = "SdkBaseActivity"
        /**
         * Codes the sign-in form shows next to its fields, which handleErrors therefore skips.
         */
        val FIELD_ERRORS = setOf(
            StatusCode.ERROR_UNRECOGNIZED_EMAIL, StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION, StatusCode.ERROR_UNRECOGNIZED_REDIRECT,
            StatusCode.ERROR_INCORRECT_PASSWORD, StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET,
            StatusCode.ERROR_UNRECOGNIZED_PHONE, StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER
        )
    }
}
