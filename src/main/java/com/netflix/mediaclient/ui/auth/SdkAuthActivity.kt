/*
 * Runs the SDK sign-in flow as dialogs on one activity, driven by events from SdkAuthViewModel. On
 * creation it first honours an optional "reason" extra by handing off to ProfilesGateActivity,
 * then obtains the view model, asks it to check auth status and observes its navigateTo events.
 * NavigateTo events choose the welcome dialog, the login dialog or the profiles gate. ShowError
 * events either restart login with the error or finish, and Close finishes. Fragment tag lookups
 * keep at most one welcome and one login dialog, and showing login dismisses welcome.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.service.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.ParseError
import com.netflix.nfgsdk.R

class SdkAuthActivity : SdkBaseActivity() {

    /**
     * Assigned in onCreate before the observer is attached; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SdkAuthViewModel

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    /**
     * Reads back the value written by startSdkAuthActivityForProfileGate, where reason.name is
     * stored under "reason", and converts it with valueOf, which throws for a name matching no
     * constant. Without the extra nothing happens. finish() does not return from onCreate, so the
     * rest of onCreate still runs after the hand-off.
     */
    private fun handleIntent(intent: Intent) {
        intent.getStringExtra("reason")?.let { reasonName ->
            val reason = ProfileGateReason.valueOf(reasonName)
            ProfilesGateActivity.startProfilesGatesActivity(this, reason)
            finish()
        }
    }

    /**
     * Welcome is dismissed before login appears so the two dialogs are not stacked. Because of the
     * tag lookup, a repeated LOGIN event, or one arriving after the fragment manager restored the
     * dialog, resets the existing dialog instead of adding a second one.
     */
    private fun showLoginDialog() {
        // Tell welcome dialog to dismiss
        val welcomeFragment = supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        (welcomeFragment as? WelcomeDialogFragment)?.dismiss()

        val existingFragment = supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)

        if (existingFragment == null) {
            val loginFragment = LoginDialogFragment()
            // Not cancelable, so back press and outside touches do not dismiss it; the same holds
            // for the welcome dialog.
            loginFragment.isCancelable = false
            loginFragment.show(supportFragmentManager, LoginDialogFragment.TAG)
        }
        else {
            // Tell the login dialog to reset from any previous error state.
            val loginFragment = existingFragment as? LoginDialogFragment
            loginFragment?.reset()
        }
    }

    /**
     * This override, like onDestroy, onPause and onResume, only adds a log line before the default
     * behaviour.
     */
    override fun finish() {
        logMessage("finishing activity...")
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logMessage("onCreate()")

        handleIntent(intent)

        ParseError.NoConnectionError()
        ParseError.AuthFailureError(this)

        // ViewModelProvider keeps the same view model instance across configuration changes, so a
        // recreated activity reattaches to the flow already in progress instead of starting over.
        val provider = ViewModelProvider(this, SdkAuthViewModelFactory())
        viewModel = provider.get(SdkAuthViewModel::class.java)

        viewModel.checkAuthStatus()

        // The observer is bound to this activity's lifecycle, so events are handled only while it
        // is active and the observer is dropped on destroy.
        viewModel.navigateTo.observe(this) { event ->

            logMessage("VM navigate event $event")

            when (event) {

                is SdkAuthViewModel.Event.NavigateTo -> {

                    val current = event.destination

                    logMessage("launchDialog $current")

                    when (current) {

                        // When the ParseError.ServerError() check returns false, a service-agent
                        // dialog is shown first and its OK callback opens the welcome dialog, so
                        // welcome is reached on both paths.
                        SdkAuthViewModel.AuthFlow.WELCOME -> {
                            // Show welcome dialog to start flow
                            if (ParseError.ServerError()) {
                                showWelcomeDialog()
                            } else {
                                displayServiceAgentDialog(
                                    getString(R.string.ngp_device_requirements_not_met_title),
                                    getString(R.string.npg_device_requirements_not_met_message),
                                    getString(R.string.label_ok),
                                    { showWelcomeDialog() },
                                    true)
                            }

                        }

                        SdkAuthViewModel.AuthFlow.LOGIN -> {
                            showLoginDialog()
                        }

                        // Opens the profiles gate with no reason extra and closes this activity.
                        SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {

                            logMessage("showProfilesGate and finish activity")

                            // Just show profiles
                            startActivity(Intent(this, ProfilesGateActivity::class.java))
                            finish()
                        }

                        else -> {
                            // Any other AuthFlow value is only logged, and the dialogs on screen
                            // stay as they are.
                            Log.NetworkError(TAG, "Flow ${current.name} is not handled yet.")
                        }
                    }
                }

                is SdkAuthViewModel.Event.ShowError -> {

                    logMessage("showErrorDialog and launch flow: ${event.destination} error: ${event.status}")

                    val flow = event.destination
                    val status = event.status

                    when (flow) {

                        SdkAuthViewModel.AuthFlow.LOGIN -> {

                            // A status equal to NoConnectionError.isDisabled takes the app-update
                            // path, where every step of the chain is null-safe, so a null anywhere
                            // skips onAppUpdateRequired without error. Any other status shows or
                            // resets the login dialog before passing the status to handleErrors.
                            if (status == NoConnectionError.isDisabled) {
                                Log.NetworkError(TAG, "Starting onAppUpdateRequired workflow")
                                ResourceLocationType.NetworkError()?.valueOf()?.onAppUpdateRequired()
                            }
                            else {

                                // Display login dialog again, with error
                                showLoginDialog()
                                handleErrors(status)
                            }
                        }

                        else -> {
                            // Errors for any flow other than LOGIN end the activity.
                            finish()
                        }
                    }
                }

                SdkAuthViewModel.Event.Close -> {
                    logMessage("VM navigate close event")
                    finish()
                }
            }
        }

        // Don't finish when touching outside
        setFinishOnTouchOutside(false)
    }

    override fun onDestroy() {
        logMessage("onDestroy() activity")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onPause() {
        logMessage("onPause()")
        super.onPause()
    }

    override fun onResume() {
        logMessage("onResume()")
        super.onResume()
    }

    private fun showWelcomeDialog() {
        // The tag check keeps a single welcome dialog when the WELCOME event is delivered again,
        // for example after recreation.
        if (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
            val welcomeFragment = WelcomeDialogFragment()
            welcomeFragment.isCancelable = false
            welcomeFragment.show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
    }

    companion object {

        const val TAG = "SdkAuthActivity"

        fun startSdkAuthActivity(context: Context) {

            val intent = Intent(context, SdkAuthActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context,
            // start this screen; Android throws when an activity is started from outside an
            // activity without it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(context: Context, reason: ProfileGateReason) {

            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The "reason" key and the enum name must match what handleIntent reads back with
            // getStringExtra and valueOf.
            intent.putExtra("reason", reason.name)
            context.startActivity(intent)
        }

        /**
         * Shared by the activity's own log calls; each message goes to Log.NetworkError under TAG.
         */
        private fun logMessage(message: String) {
            Log.NetworkError(TAG, message)
        }
    }
}
