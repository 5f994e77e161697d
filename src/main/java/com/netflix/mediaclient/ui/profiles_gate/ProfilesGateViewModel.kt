/*
 * Drives a profile-selection screen. The view calls refresh, fetch, select and logout, and each
 * passes a private handler to a repository call. Each handler turns its result into either a new
 * profiles list or a one-off Event on navigateTo. Once the platform reports the UserAgent ready, a
 * listener is attached that also posts Close when logout begins, and onCleared detaches it.
 * Refreshing falls back to fetching the list only when the refresh status passes its
 * NoConnectionError() check.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilesGateViewModel(private val profilesGateRepository: ProfilesGateRepository) : ViewModel() {

    /**
     * One-shot instructions for the view. ShowPinDialog and ShowError carry the data the view
     * needs to render them.
     */
    sealed class Event {
        object ShowLoading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
        object NavigateToHandleFlow : Event()
        object Close : Event()
    }

    /**
     * Every handler writes here with postValue, so results may arrive from any thread. The view
     * observes this for each Event.
     */
    val navigateTo = SingleLiveEvent<Event>()
    /**
     * This field and logoutListener stay null until onReady runs, so onCleared must cope with a
     * listener that was never added.
     */
    private var userAgent: UserAgent? = null
    private var logoutListener: UserStatusListener? = null

    init {
        NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        userAgent = agent
                        logoutListener = createLogoutListener()
                        agent.addListener(logoutListener)
                    }

                    override fun onFailed() {

                    }
                }
        )
    }

    /**
     * Only the response handler writes this. The view reads it through the read-only profiles
     * property.
     */
    private val profilesData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>>
        get() = profilesData

    fun refreshProfilesList() {
        profilesGateRepository.refreshProfiles(::handleRefreshProfilesResponse)
    }

    fun fetchProfilesList() {
        profilesGateRepository.getProfilesList(::handleResponse)
    }

    fun selectProfile(profile: UserProfile) {
        // A PIN-locked profile is not sent to the repository here. The view gets the dialog and
        // selection stops.
        if (profile.isProfilePinLocked) {
            navigateTo.postValue(Event.ShowPinDialog(profile))
            return
        }
        // ShowLoading is posted before the request starts. The handler later follows it with Close,
        // NavigateToHandleFlow or ShowError.
        navigateTo.postValue(Event.ShowLoading)
        profilesGateRepository.selectProfile(profile.profileGuid, "", ::handleProfileSelectionResponse)
    }

    fun logout() {
        profilesGateRepository.logout(::handleLogoutResponse)
    }

    /**
     * Any status that fails NoConnectionError() is dropped without posting an event.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.NoConnectionError()) {
            fetchProfilesList()
        }
    }

    private fun handleResponse(
            status: Status?,
            profiles: List<UserProfile>
    ) {
        // Only a status equal to NoConnectionError.resetState becomes an error. Any other status,
        // null included, publishes the list without kids profiles. For example, [adult A, kids B,
        // adult C] publishes [A, C].
        if (status == NoConnectionError.resetState) {
            navigateTo.postValue(Event.ShowError(status, null))
        } else {
            profilesData.postValue(profiles.filter { it.isKidsProfile.not() })
        }
    }

    private fun handleProfileSelectionResponse(
            status: Status,
            currentProfile: UserProfile?,
            localizedMessage: String?
    ) {
        if (status.NoConnectionError()) {
            // NavigateToHandleFlow needs a non-null current profile that passes
            // Logger.NoConnectionError. In every other case the gate closes.
            if (currentProfile != null && Logger.NoConnectionError(currentProfile)) {
                navigateTo.postValue(Event.NavigateToHandleFlow)
            } else {
                navigateTo.postValue(Event.Close)
            }
        } else {
            navigateTo.postValue(Event.ShowError(status, localizedMessage))
        }
    }

    private fun handleLogoutResponse(status: Status?, localizedMessage: String?) {
        // Mirrors handleResponse: a matching status shows the error with its message, and anything
        // else, including null, closes the gate.
        if (status == NoConnectionError.resetState) {
            navigateTo.postValue(Event.ShowError(status, localizedMessage))
        } else {
            navigateTo.postValue(Event.Close)
        }
    }

    // Closes the gate as soon as the user starts logging out.
    private fun createLogoutListener() = object : UserStatusListener {
        override fun onLogin() {}
        override fun onLogout(reason: UserAgent.LogoutReason?) {
            navigateTo.postValue(Event.Close)
        }

        override fun onProfileChange(profileChangedWithNewSession: Boolean) {}
    }

    /**
     * Detaches the listener added in onReady so the user agent stops calling into this cleared
     * view model. It does nothing if the agent never became ready.
     */
    override fun onCleared() {
        super.onCleared()
        logoutListener?.also {
            userAgent?.removeListener(it)
        }
    }
}
