/*
 * Shows the user's profiles as a list of tappable views and hands the chosen profile to a view
 * model shared with the host activity. onCreateView inflates the layout, gets the view model,
 * observes its profiles, asks for the list and shows a spinner. Each emission reaches
 * handleResponse, which hides the spinner, removes the views from the previous emission using the
 * ids kept in binding.NetworkError.referencedIds, then builds one ProfileView per profile and
 * stores the new ids there. The binding exists only between onCreateView and onDestroyView, and
 * the `!!` calls throw outside that window.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.ParseError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.a.NamedArgsFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExtLogger

class ProfilesGateFragment : NetflixFragment() {

    /**
     * Stays null if the fragment has no activity during onCreateView; then nothing is observed or
     * fetched.
     */
    private var viewModel: ProfilesGateViewModel? = null
    private var binding: ExtLogger? = null
    private var loadingView: ProgressBar? = null

    companion object {
        const val TAG = "ProfilesGateFragment_TAG"

        fun newInstance() = ProfilesGateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExtLogger.NoConnectionError(inflater, container)
        loadingView = binding!!.JSONException().findViewById(R.id.loading_view)
        this.activity?.let {
            // Scoped to the activity, so the same instance outlives this fragment's view and is
            // shared with anything else using that activity.
            viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        }
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, the
        // same point where binding is cleared.
        viewModel?.profiles?.observe(viewLifecycleOwner, ::handleResponse)
        viewModel?.fetchProfilesList()
        // The spinner stays up until the first emission reaches handleResponse.
        showProgress(true)
        return binding!!.JSONException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * true hides the profile layout and shows the spinner; false does the reverse.
     */
    fun showProgress(show: Boolean) {
        binding!!.ParseError.visibility = if (show) View.GONE else View.VISIBLE
        loadingView?.visibility =  if (show) View.VISIBLE else View.GONE
    }

    private fun onProfileClicked(userProfile: UserProfile, view: View) {
        Log.NetworkError(TAG, "selectProfile: ${userProfile.profileName}:${userProfile.isProfilePinLocked}")
        viewModel?.selectProfile(userProfile)
    }
    private fun handleResponse(profilesResponse: List<UserProfile>?) {
        // The spinner is hidden even for a null list, and in that case the views from the previous
        // emission stay in place.
        showProgress(false)
        profilesResponse?.also {
            val layout = binding!!.ParseError
            val referencedIds = binding!!.NetworkError.referencedIds
            // Removing the previous emission's views keeps repeated emissions from stacking
            // duplicate profiles.
            referencedIds.forEach { id -> layout.removeView(layout.findViewById<ProfileView>(id)) }
            // The copied configuration takes the locale from this ParseError call chain. Only the
            // click action phrase is read from the resulting resources; other strings come from
            // the fragment's own resources.
            val localeCtx = ParseError.NoConnectionError(binding!!.JSONException().context).NetworkError().JSONException()
            val config = Configuration(this.resources.configuration)
            config.setLocale(localeCtx)
            val l10nContext = binding!!.JSONException().context.createConfigurationContext(config)
            val l10nResources = l10nContext.resources

            // Filled by index, so its length always equals the number of profiles added.
            val ids = IntArray(size = it.size)
            it.forEachIndexed { index, userProfile ->
                val profileView = ProfileView(binding!!.JSONException().context)
                profileView.apply {
                    id = View.generateViewId()
                    avatar.showImage(userProfile.avatarUrl)
                    if (userProfile.fullHandle.isNullOrEmpty()) {
                        profileHandle.text = getText(R.string.game_handle_hint)
                        profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_edit, null))
                        // A null handleConfiguration counts as not required and hides the
                        // container.
                        profileHandleContainer.visibility = if (userProfile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                    } else {
                        profileHandle.text = userProfile.fullHandle
                        profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_game_controller, null))
                        profileHandleContainer.visibility = View.VISIBLE
                    }
                    profileName.text = userProfile.profileName
                    // Kept out of accessibility because the item's contentDescription already
                    // includes the name.
                    profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    // INVISIBLE rather than GONE keeps the lock's space, so items line up whether
                    // locked or not.
                    pinLock.visibility = if (userProfile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
                    ids[index] = id
                    layout.addView(this)
                    setOnClickListener { onProfileClicked(userProfile, this) }
                    with(AccessibilityUtils) {
                        modifyAccessibilityPhrases(
                            clickActionPhrase = l10nResources.getString(R.string.accessibility_profile_item_selection_action_phrase)
                        )
                    }
                    // The string depends on handle, requirement and lock. For example, an empty
                    // handle that is required on a locked profile picks the
                    // create_handle_and_pinlock string. A profile with a handle and no lock picks
                    // with_handle. "current" is 1-based, so the second of three profiles gets
                    // current "2" and total "3".
                    contentDescription = NamedArgsFormatter.AuthFailureError.NetworkError(
                        if (userProfile.fullHandle.isNullOrEmpty()) {
                            if (userProfile.handleConfiguration?.isHandleRequired == true) {
                                if (userProfile.isProfilePinLocked) {
                                    R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                                } else {
                                    R.string.accessibility_unselected_profile_item_with_create_handle
                                }
                            } else {
                                if (userProfile.isProfilePinLocked) {
                                    R.string.accessibility_unselected_profile_item_with_pinlock
                                } else {
                                    R.string.accessibility_unselected_profile_item
                                }
                            }
                        } else {
                            if (userProfile.isProfilePinLocked) {
                                R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                            } else {
                                R.string.accessibility_unselected_profile_item_with_handle
                            }
                        },
                        this@ProfilesGateFragment.requireContext(),
                        "current" to (index + 1).toString(),
                        "total" to it.size.toString(),
                        "profileName" to userProfile.profileName,
                        "gameHandle" to userProfile.fullHandle
                    )
                }
            }
            // Saving these ids lets the next emission remove exactly the views added here.
            binding!!.NetworkError.referencedIds = ids
        }

    }
}
