/*
 * Builds the in-game menu screen: it inflates a binding, gets a MenuSettingsViewModel scoped to
 * the host activity, and wires LiveData observers and click listeners that send user actions to
 * the view model or to other activities. The view model answers through profiles, esn,
 * achievementCount and navigateTo, and handleEvent turns each navigateTo event into a dialog,
 * toast, activity launch or loading state. Loading dims and disables the
 * `Request$ResourceLocationType` view and shows the progress bar until hideLoadingScreen restores
 * them. onCreateView must run before the other members because they rely on the lateinit binding,
 * view model and buttons it assigns.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.e.AchievementsRepoFactory
import com.netflix.games.achievements.values
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.ParseError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.a.NamedArgsFormatter
import com.netflix.mediaclient.util.shouldSample
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding

class MenuFragment : NetflixFragment() {
    /**
     * Nullable because it is looked up with findViewById on the root view, and every use goes
     * through a safe call.
     */
    private var loadingView: ProgressBar? = null
    /**
     * Assigned in onCreateView; updateSignOutButtons reads this and signOutSetting, so calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var switchProfileButton: NetflixTextButton
    private lateinit var signOutSetting: NetflixTextButton
    private lateinit var binding: MenuFragmentBinding
    private lateinit var viewModel: MenuSettingsViewModel
    /**
     * Set on the first pause and never cleared, so every resume after that refetches the profiles
     * list.
     */
    private var wasPaused = false
    /**
     * Only reaches the view model through the factory; because the view model is activity-scoped,
     * a later fragment instance's repo goes unused if the activity already holds one.
     */
    private val achievementsRepo: AchievementsRepo = AchievementsRepoFactory.NetworkError.NoConnectionError()
    /**
     * Built once at construction with the session id available at that moment.
     */
    private val menuCL = MenuCL(NetflixPlatformProvider.gamePlaySessionId)

    /**
     * Reverses the Loading event exactly: alpha goes from 0.4 back to 1 and the view is
     * re-enabled.
     */
    fun hideLoadingScreen() {
        binding.`Request$ResourceLocationType`.alpha = 1f
        binding.`Request$ResourceLocationType`.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    /**
     * Opens the profiles gate only when a current profile exists and Logger.NoConnectionError
     * accepts it; unlike onProfileClick, the activity is not finished here.
     */
    fun onActivityBackPressed() {
        val profile = viewModel.currentProfile
        if (profile != null && Logger.NoConnectionError(profile)) {
            Intent(activity, ProfilesGateActivity::class.java).also {
                startActivity(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by ParseError() is both where loadingView is found and what
        // onCreateView returns.
        binding = MenuFragmentBinding.JSONException(inflater, container)
        loadingView = binding.ParseError().findViewById(R.id.loading_view)
        activity?.let {
            // Keyed to the activity, so the same view model survives re-creation of this
            // fragment's view.
            viewModel = ViewModelProvider(
                it, MenuSettingsViewModelFactory(achievementsRepo)
            )[MenuSettingsViewModel::class.java]
        }

        // Observed with viewLifecycleOwner so updates stop with the view; hideLoadingScreen runs
        // on every emission, including a null list.
        viewModel.profiles.observe(viewLifecycleOwner) { profiles ->
            profiles?.let {
                val langCode =
                    com.netflix.games.ParseError.NoConnectionError(
                        binding.ParseError().context
                    )
                        .NetworkError()
                        .JSONException()
                // A copy of the configuration is changed, so the fragment's own resources keep
                // their locale; localizedResources is used only for the content descriptions.
                val conf = Configuration(resources.configuration)
                conf.setLocale(langCode)
                val localizedResources = binding.ParseError().context.createConfigurationContext(conf).resources
                // The emitted list itself is not read; the header always shows
                // viewModel.currentProfile as it stands when the emission arrives.
                viewModel.currentProfile?.let { profile ->
                    binding.values.apply {
                        avatar.showImage(profile.avatarUrl)

                        // Without a handle, the container is shown only when handleConfiguration
                        // marks a handle as required; a null configuration counts as not required.
                        if (profile.fullHandle.isNullOrEmpty()) {
                            contentDescription = localizedResources.getString(R.string.accessibility_select_profile_formatter, profile.profileName)
                            profileHandle.text = getText(R.string.game_handle_hint)
                            profileHandleIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_edit, null))
                            profileHandleContainer.visibility =
                                if (profile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                        } else {
                            contentDescription = localizedResources.getString(R.string.accessibility_select_profile_with_handle_formatter, profile.profileName, profile.fullHandle)
                            profileHandle.text = profile.fullHandle
                            profileHandleIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_game_controller, null))
                            profileHandleContainer.visibility = View.VISIBLE
                        }

                        profileName.text = profile.profileName
                        // Hidden from accessibility because the container's content description
                        // already includes the profile name.
                        profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        pinLock.visibility =
                            if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
                    }
                    // The label follows the same handle check, create when empty and manage
                    // otherwise, but both labels lead to onCreateHandleClick.
                    binding.Request.text =
                        if (profile.fullHandle.isNullOrEmpty()) getText(R.string.menu_create_game_handle_button) else getText(R.string.menu_manage_game_handle_button)
                }
            }
            hideLoadingScreen()
        }
        // Both requests are made only after the profiles observer is attached, so whichever result
        // arrives goes through the header update above.
        fetchProfilesList()
        refreshProfilesListAsync()

        // Observed with the fragment itself as owner rather than viewLifecycleOwner, so events are
        // tied to the fragment's lifecycle, not the view's.
        viewModel.navigateTo.observe(this) { event -> handleEvent(event) }

        // If any step of the package lookup yields null, binding.NetworkError keeps its default
        // image.
        val appName = activity?.packageName
        if (appName != null) {
            val packageInfo = activity?.packageManager?.getPackageInfo(appName, PackageManager.GET_META_DATA)
            if (packageInfo != null) {
                val appIcon = packageInfo.applicationInfo?.icon
                if (appIcon != null) {
                    binding.NetworkError.setImageResource(appIcon)
                }
            }
        }

        // Each menu row maps to one private click handler below.
        binding.Request.setOnClickListener { onCreateHandleClick() }
        switchProfileButton = binding.EventSender
        switchProfileButton.setOnClickListener { onSwitchProfileClick() }
        binding.NetworkError.setOnClickListener { onProfileClick() }
        binding.AuthFailureError.setOnClickListener { onCommunityGuidelinesClick() }
        binding.NoConnectionError.setOnClickListener { onAutoLoginLinkClick() }
        binding.valueOf.setOnClickListener { onHelpClick() }
        signOutSetting = binding.ServerError
        signOutSetting.setOnClickListener { onLogoutClick() }

        // The ESN is requested before observing; the observer fills the label whenever esn emits.
        viewModel.getEsn_2()
        viewModel.esn.observe(viewLifecycleOwner) { esn ->
            binding.JSONException.JSONException
                .text = getString(R.string.label_help_esn, esn)
        }
        val versionView = binding.JSONException
            .NoConnectionError
        // Long-pressing the SDK version reveals the game app version and the ESN
        versionView.setOnLongClickListener {
            // Returning true consumes the long press, so no click is delivered afterwards.
            binding.JSONException.ParseError.visibility = View.VISIBLE
            binding.JSONException.JSONException.visibility = View.VISIBLE
            true
        }
        versionView
            .text = getString(R.string.label_help_sdk_version, viewModel.getNgpVersion())

        activity?.let {
            val gameAppVersionView = binding.JSONException
                .ParseError
            gameAppVersionView.text = it.getString(
                R.string.label_help_game_app_version,
                viewModel.getGameAppVersion(it.applicationContext)
            )
        }

        // When values.ParseError() is false, the achievements row gets no listener and no count is
        // fetched.
        if (values.ParseError()) {
            val achievementsButtonView = binding.ParseError.NetworkError
            AccessibilityUtils.setAccessibilityRoleDescription(achievementsButtonView, AccessibilityUtils.RoleDescription.BUTTON)
            binding.ParseError.NetworkError.setOnClickListener { onAchievementsClick() }
            val binding1 = binding.ParseError
            // distinctUntilChanged skips repeated equal counts; for example, with
            // NoConnectionError() 3 and ParseError() 10, both the accessibility text and the label
            // receive unlocked=3 and total=10, while a ParseError() of 0 hides the row.
            viewModel.achievementCount.distinctUntilChanged().observe(viewLifecycleOwner) {
                if (it.ParseError() > 0) {
                    binding1.NetworkError.visibility = View.VISIBLE
                    binding1.NetworkError.contentDescription = MessageFormat.format(
                        getString(R.string.achievement_count_label_with_count_a11y),
                        mapOf("unlocked" to it.NoConnectionError(), "total" to it.ParseError())
                    )
                    binding1.JSONException.text = NamedArgsFormatter.AuthFailureError.NetworkError(
                        R.string.achievement_count_unlock_over_total,
                        requireContext(),
                        "unlocked" to it.NoConnectionError().toString(),
                        "total" to it.ParseError().toString()
                    )
                } else {
                    binding1.NetworkError.visibility = View.GONE
                }
            }
            // Fetched after the observer is attached so the first result updates the row.
            viewModel.fetchAchievementCount()
        }
        // Sets the buttons from connectivity at creation; onNetworkChange keeps them current
        // afterwards.
        updateSignOutButtons()
        return binding.ParseError()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The first showing already fetched in onCreateView, so this refetch is skipped until the
        // fragment has been paused once.
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    private fun onAutoLoginLinkClick() {
        // One-shot observer: it removes itself on the first value, so a click opens at most one
        // URL; since the fragment is active, an ESN that is already loaded is delivered right
        // away.
        viewModel.esn.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(value: String) {
                viewModel.esn.removeObserver(this)
                onEsnLoaded(value)
            }
        })
    }

    private fun onEsnLoaded(esn: String) {
        // The base URL is resolved before the token request; the callback combines it with the
        // token and the ESN captured here.
        val baseUrl = shouldSample.NetworkError(requireContext())
        viewModel.fetchAutoLoginTokenAndOpenUrlInApp { token ->
            shouldSample.NoConnectionError(baseUrl, token, esn, true)
        }
    }

    private fun updateSignOutButtons() {
        // Both buttons are enabled only while the device is online and disabled otherwise.
        val isDeviceOnline = ConnectivityUtils.AuthFailureError(activity)
        signOutSetting.isEnabled = isDeviceOnline
        switchProfileButton.isEnabled = isDeviceOnline
    }

    /**
     * Thin delegates to the view model, callable from the host activity.
     */
    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    fun onNetworkChange() {
        updateSignOutButtons()
    }

    fun refreshProfilesListAsync() {
        viewModel.refreshProfilesListAsync()
    }

    /**
     * The when covers each event type shown here, and each branch handles its own UI feedback.
     */
    private fun handleEvent(event: MenuSettingsViewModel.Event) {
        when (event) {
            MenuSettingsViewModel.Event.Close -> activity?.finish()
            is MenuSettingsViewModel.Event.ShowProfileSwitchOfflineError -> {
                // The builder goes to JSONException.NoConnectionError, and the error is recorded
                // with the network type and the NETWORK_ERROR code as a string.
                context?.let {
                    AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                        .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                        .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                        .setPositiveButton(android.R.string.ok, null)
                        .also { dialog -> JSONException.NoConnectionError(dialog) }
                        .also {
                            ParseError.NoConnectionError(
                                ErrorType.network, "error_offline_profile_switch", StatusCode.NETWORK_ERROR.AuthFailureError().toString()
                            )
                        }
                }
                // Only the progress bar is hidden, with INVISIBLE; hideLoadingScreen is not called
                // in this branch.
                loadingView?.visibility = View.INVISIBLE
            }
            is MenuSettingsViewModel.Event.ShowLogoutError -> {
                // Logs the backend message, shows a long toast, then reports with the identity
                // type and the event's status.
                Log.NetworkError(TAG, "Unable to log user out, message from backend ${event.message}")
                Toast.makeText(
                    context,
                    resources.getText(R.string.nflx_logout_error),
                    Toast.LENGTH_LONG
                ).show()
                // Passes the event's status to ParseError.AuthFailureError.JSONException together
                // with the identity error type.
                ParseError.AuthFailureError.JSONException(ErrorType.identity, event.status, true)
            }
            is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                Log.NetworkError(TAG, "unable to fetch latest profiles from server")
                Toast.makeText(
                    context,
                    resources.getText(R.string.error_no_network_message),
                    Toast.LENGTH_LONG
                ).show()
                // Unlike the offline switch branch, this calls hideLoadingScreen, so the dimmed
                // view becomes usable again.
                hideLoadingScreen()
                ParseError.NoConnectionError(
                    ErrorType.network, "error_no_network_message", StatusCode.NETWORK_ERROR.AuthFailureError().toString()
                )
            }
            is MenuSettingsViewModel.Event.ShowPinDialog -> {
                activity?.let {
                    // The dialog is keyed by the profile's GUID and added to the activity's
                    // fragment manager under a fixed tag.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid).show(it.supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
            }
            is MenuSettingsViewModel.Event.ShowHandleCreationFlow -> {
                activity?.let {
                    IdentityActivity.startIdentityCreationActivity(it)
                }
            }
            is MenuSettingsViewModel.Event.ShowInAppWebView -> {
                activity?.let {
                    AccountWebViewActivity.startActivity(it, event.url)
                }
            }
            MenuSettingsViewModel.Event.Loading -> {
                // Dims to 0.4 alpha and disables input until hideLoadingScreen undoes it.
                binding.`Request$ResourceLocationType`.alpha = 0.4f
                binding.`Request$ResourceLocationType`.isEnabled = false
                loadingView?.visibility = View.VISIBLE
            }
            MenuSettingsViewModel.Event.ShowTokenError -> {
                // Uses requireContext, which throws if the fragment is detached, while the other
                // branches use nullable context or activity.
                Toast.makeText(
                    requireContext(),
                    R.string.inapp_webview_autologin_token_failure,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onAchievementsClick() {
        // The tap is logged before navigation starts.
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(requireActivity())
    }

    private fun onSwitchProfileClick() {
        val act = activity
        // The type check also rules out a null activity; the menu finishes after launching the
        // gate, so it is not left underneath.
        if (act is Activity) {
            Intent(act, ProfilesGateActivity::class.java).also {
                startActivity(it)
            }
            act.finish()
        }
    }

    private fun onProfileClick() {
        val profile = viewModel.currentProfile
        if (profile != null && Logger.NoConnectionError(profile)) {
            Intent(activity, ProfilesGateActivity::class.java).also {
                startActivity(it)
            }
        }
        // Finishes the activity in every case, whether or not the profiles gate was started.
        activity?.finish()
    }

    private fun onHelpClick() {
        // The URL comes from a fixed base plus two nullable values,
        // ResourceLocationType.NetworkError()?.NetworkError() and
        // AuthFailureError.ParseError(context), and it is opened with the current profile's Ucid,
        // which is null when there is no profile.
        val helpBase = shouldSample.NoConnectionError(
            "https://help.streaming.example/help?",
            null,
            null,
            false,
            false,
            ResourceLocationType.NetworkError()?.NetworkError(),
            context?.let { AuthFailureError.ParseError(it) }
        )

        ExternalLinkActivity.startActivity(requireActivity(), helpBase, viewModel.currentProfile?.getUcid())
    }

    private fun onCommunityGuidelinesClick() {
        // Uses the same builder call as onHelpClick, differing only in the base URL.
        val helpBase = shouldSample.NoConnectionError(
            "https://help.streaming.example/legal/gamescommunityguidelines",
            null,
            null,
            false,
            false,
            ResourceLocationType.NetworkError()?.NetworkError(),
            context?.let { AuthFailureError.ParseError(it) }
        )

        ExternalLinkActivity.startActivity(requireActivity(), helpBase, viewModel.currentProfile?.getUcid())
    }

    private fun onCreateHandleClick() {
        activity?.let {
            IdentityActivity.startIdentityCreationActivity(it)
        }
    }

    private fun onLogoutClick() {
        activity?.let {
            // Logout runs only from the confirm button; cancel dismisses the dialog with no other
            // action.
            AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                .setTitle(R.string.logout_confirmation_dialog_title)
                .setMessage(R.string.logout_confirmation_dialog_message)
                .setNegativeButton(R.string.label_cancel, null)
                .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ -> viewModel.logout() }
                .also { JSONException.NoConnectionError(it) }
        }
    }

    /**
     * The companion passes the same string as TAG to NoConnectionError; newInstance takes no
     * arguments and sets no fragment arguments.
     */
    companion object : NoConnectionError("MenuFragment") {
        const val TAG = "MenuFragment"
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
