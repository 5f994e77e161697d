/*
 * Hosts the profile gate, a fragment listing profiles plus a PIN dialog, and turns the navigateTo
 * events of two activity-scoped view models into UI actions. The fragment and the dialog are found
 * again only by their string tags, so every handler does nothing to them when they are absent. The
 * profile list is reloaded on every resume, after a successful handle-creation result and after
 * several errors.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ParseError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {

    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity through the factory, so the same view model survives recreation
        // while this observer is registered again on each onCreate.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
        // LiveData delivers only once the activity is started, which is after the commitNow below
        // or the fragment manager's restore has attached the fragment.
        viewModel.navigateTo.observe(this) { navEvent ->
            when (navEvent) {
                is ProfilesGateViewModel.Event.Close -> {
                    finish()
                }
                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    Log.NetworkError(TAG, "showHandleCreationFlow " + "and wait for activity result")
                    IdentityActivity.startIdentityCreationActivity(this)
                }
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    // The dialog is tagged PIN_DIALOG_TAG so the pin observer can find it again,
                    // and it receives the profile only as its guid.
                    ProfilePinDialogFragment.newInstance(navEvent.profile.profileGuid)
                        .show(supportFragmentManager, PIN_DIALOG_TAG)
                }
                is ProfilesGateViewModel.Event.ShowLoading -> {
                    // If no fragment has this tag, or it is of another type, the loading event is
                    // dropped.
                    supportFragmentManager.findFragmentByTag(FRAG_TAG)?.let { fragment ->
                        if (fragment is ProfilesGateFragment) {
                            fragment.showProgress(true)
                        }
                    }
                }
                is ProfilesGateViewModel.Event.ShowError -> {
                    // Progress is hidden before any dialog is built, so a failed switch never
                    // leaves the spinner running under the error.
                    supportFragmentManager.findFragmentByTag(FRAG_TAG)?.let { fragment ->
                        if (fragment is ProfilesGateFragment) {
                            fragment.showProgress(false)
                        }
                    }
                    // The status is turned into a StatusCode with ParseError() and matched; two
                    // codes get their own dialogs and every other code gets the generic one.
                    when (navEvent.status.ParseError()) {
                        StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                            val title = getString(R.string.error_title_login_required)
                            val desc =
                                getString(R.string.nflx_membership_changed_error) +
                                    StringUtils.JSONException +
                                    getString(
                                        R.string.error_code,
                                        send.JSONException(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
                                    )
                            val okBtn = getString(R.string.label_ok)
                            // Offers one button only, and it calls killApp with a fixed reason;
                            // unlike the other branches, no retry is offered.
                            displayServiceAgentDialog(
                                title,
                                desc,
                                okBtn,
                                { killApp("Log in required") },
                                false
                            )
                        }
                        StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                            val title = getString(R.string.error_maturity_rating_title)
                            val desc = getString(R.string.error_maturity_rating_message) + StringUtils.JSONException + StringUtils.JSONException +
                                getString(
                                    R.string.error_code,
                                    send.JSONException(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
                                )
                            val okBtn = getString(R.string.logout_confirmation_dialog_cta)
                            // Offers two choices: the first button runs logout on the view model,
                            // and the second retries by reloading the profile list.
                            val okOnClick = Runnable { viewModel.logout() }
                            val okBtn2 = getString(R.string.error_cta_try_again)
                            displayServiceAgentDialog(
                                title,
                                desc,
                                okBtn,
                                okOnClick,
                                okBtn2,
                                { viewModel.refreshProfilesList() },
                                false
                            )
                        }
                        else -> {
                            val desc = navEvent.localizedMessage
                                ?: getString(R.string.nflx_switch_profile_error)
                            // Unlike the two cases above, this dialog gets no title and passes
                            // true as its last argument; its action reloads the profiles.
                            displayServiceAgentDialog(
                                desc,
                                { viewModel.refreshProfilesList() },
                                true
                            )
                        }
                    }

                    // Runs for every ShowError, whichever dialog was chosen, passing
                    // ErrorType.identity, the raw status and true.
                    ParseError.AuthFailureError.JSONException(ErrorType.identity, navEvent.status, true)
                }
            }
        }

        // A second activity-scoped view model whose events concern only the PIN dialog; each
        // branch looks the dialog up by tag and skips it when it is absent.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
        pinViewModel.navigateTo.observe(this) { navEvent ->
            when (navEvent) {
                ProfilePinViewModel.Event.Close -> {
                    (supportFragmentManager.findFragmentByTag(PIN_DIALOG_TAG) as? ProfilePinDialogFragment)?.dismiss()
                    finish()
                }
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this)
                    (supportFragmentManager.findFragmentByTag(PIN_DIALOG_TAG) as? ProfilePinDialogFragment)?.dismiss()
                }
                is ProfilePinViewModel.Event.ShowError -> {
                    // The list is reloaded before the dialog shows the error, so a PIN failure
                    // also refreshes the profiles behind it.
                    viewModel.refreshProfilesList()
                    (supportFragmentManager.findFragmentByTag(PIN_DIALOG_TAG) as? ProfilePinDialogFragment)?.handlePinError(
                        navEvent.status
                    )
                }
                ProfilePinViewModel.Event.Loading ->
                    (supportFragmentManager.findFragmentByTag(PIN_DIALOG_TAG) as? ProfilePinDialogFragment)?.showProgress(
                        true
                    )
            }
        }

        setContentView(R.layout.profiles_gate_activity)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would discard that one. commitNow attaches it synchronously, so tag lookups find it at
        // once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfilesGateFragment.newInstance(), FRAG_TAG)
                .commitNow()
        }
    }

    override fun onResume() {
        // Runs on first start and on every return, including from IdentityActivity; after
        // RESULT_OK, onActivityResult has already reloaded once, so the list loads twice.
        viewModel.refreshProfilesList()
        super.onResume()
    }

    /**
     * There is no call to super, so the back key never closes the gate, and leaving it depends on
     * the view model events.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // back is ignored on the profile gate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PROFILE_HANDLE_CREATION_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.refreshProfilesList()
                }
                // A cancelled handle creation only clears the fragment's spinner, and the reload
                // comes from onResume.
                Activity.RESULT_CANCELED -> {
                    supportFragmentManager.findFragmentByTag(FRAG_TAG)?.let { fragment ->
                        (fragment as? ProfilesGateFragment)?.showProgress(false)
                    }
                }
            }
        }
    }

    companion object {
        fun startProfilesGatesActivity(context: Context, reason: ProfileGateReason? = null) {
            val intent = Intent(context, ProfilesGateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The reason is stored by its enum name, and a null reason adds no extra at all.
            if (reason != null) {
                intent.putExtra(EXTRA_REASON, reason.name)
            }
            context.startActivity(intent)
        }

        /**
         * These tags are the only link between the events and the views they update, so adding,
         * showing and finding by tag must stay in step.
         */
        private const val FRAG_TAG = "ProfilesGateFragment_TAG"
        private const val PIN_DIALOG_TAG = "ProfilePinDialogFragment_TAG"

        const val TAG = "ProfilesGateActivity"
        const val EXTRA_REASON = "reason"
        /**
         * Checked in onActivityResult: only request code 1001 with RESULT_OK or RESULT_CANCELED
         * changes the gate, and every other result is ignored.
         */
        private const val PROFILE_HANDLE_CREATION_REQUEST_CODE = 1001
    }
}
