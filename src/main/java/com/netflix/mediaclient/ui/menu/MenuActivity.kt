/*
 * Hosts the menu screen. On first creation it places a MenuFragment under the tag "MenuFragment",
 * and it later finds that fragment by tag to pass on back presses, network changes and
 * handle-creation results. It also watches navigation events from the profile PIN view model.
 * Depending on the event, it closes or updates the PIN dialog found under its own tag, starts the
 * identity flow, refreshes profiles or finishes. Every lookup uses a safe cast, so an event is
 * silently dropped when its fragment is absent.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel.Event
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

class MenuActivity : SdkBaseActivity() {

    override val netflixActivityName: NetflixActivityName = NetflixActivityName.MenuActivity
    private lateinit var pinViewModel: ProfilePinViewModel

    companion object {

        /**
         * The intent carries no extras, so the menu always opens in the same starting state.
         */
        fun startMenuSettingsActivity(context: Context) {
            val intent = Intent(context, MenuActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the handle creation flow
        if (requestCode == 1001) {
            val menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment")
            // A RESULT_OK refreshes the handle, RESULT_CANCELED only hides the loading screen, and
            // any other result code is ignored.
            when (resultCode) {
                RESULT_OK -> {
                    if (menuFragment is MenuFragment) {
                        menuFragment.onHandleUpdated()
                    }

                }
                RESULT_CANCELED -> {
                    if (menuFragment is MenuFragment) {
                        menuFragment.hideLoadingScreen()
                    }
                }
            }
        }
    }

    /**
     * The fragment is notified first, and default back handling then runs whatever the fragment
     * did.
     */
    override fun onBackPressed() {

        (supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment)?.onActivityBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it survives configuration changes and is
        // shared with anything that requests it with this activity as owner.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so events are delivered only while
        // it is at least started.
        pinViewModel.navigateTo.observe(this) { event ->

            if (event == Event.Close) {
                // The dialog is dismissed before finishing so it is not left attached while the
                // activity closes.
                closePinDialogIfInPlayer()
                finish()
            } else if (event == Event.NavigateToHandleCreationFlow) {
                IdentityActivity.startIdentityCreationActivity(this)
                closePinDialogIfInPlayer()
            } else if (event is Event.ShowError) {
                handlePinError(event)
            } else if (event == Event.Loading) {
                showPinDialogProgress(true)
            } else if (event == Event.Cancelled) {
                val menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment")
                if (menuFragment is MenuFragment) {
                    menuFragment.fetchProfilesList()
                }
            }
        }
        setContentView(R.layout.menu_activity)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate. commitNow makes the tag lookups work immediately.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment.newInstance(), "MenuFragment")
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        val menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment")
        if (menuFragment is MenuFragment) {
            menuFragment.onNetworkChange()
        }
    }

    /**
     * Dismisses the dialog whenever it is found under its tag, and does nothing otherwise.
     */
    private fun closePinDialogIfInPlayer() {
        val pinDialog =
            supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
        pinDialog?.dismiss()
    }

    /**
     * Every call in this class passes true.
     */
    private fun showPinDialogProgress(toShow: Boolean) {
        val pinDialog =
            supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
        pinDialog?.showProgress(toShow)
    }

    private fun handlePinError(event: Event.ShowError) {
        val pinDialog =
            supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
        pinDialog?.handlePinError(event.status)
    }

}
