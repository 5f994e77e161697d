/*
 * Holds the settings menu's data as LiveData fed by MenuRepository callbacks and viewModelScope
 * coroutines, and sends one-off outcomes as Event values through navigateTo. Every value is posted
 * with postValue, so callbacks may arrive on any thread. A successful profile refresh chains into
 * a fresh profile fetch, and onCleared releases the repository.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.launch

/** The settings menu's state: current profile, ESN, versions, achievements count, sign-out and the account page. */
class MenuSettingsViewModel(
    private val repository: MenuRepository,
    private val achievementsRepo: AchievementsRepo
) : ViewModel() {

    sealed class Event {
        object Close : Event()
        object ShowProfileSwitchOfflineError : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowHandleCreationFlow : Event()
        data class ShowInAppWebView(val url: String) : Event()
        object Loading : Event()
        object ShowTokenError : Event()
    }

    /**
     * All navigation, loading and error outcomes below are posted here as Event values.
     */
    val navigateTo = SingleLiveEvent<Event>()

    private val profilesData = MutableLiveData<List<UserProfile>?>()
    val profiles: LiveData<List<UserProfile>?> = profilesData
    /**
     * This is assigned directly in the same callback that posts the profiles, so it changes before
     * observers see the new list.
     */
    var currentProfile: UserProfile? = null
        private set

    private val esnData = MutableLiveData<String>()
    val esn: LiveData<String> = esnData

    private val count = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = count

    fun getEsn_2() = repository.getEsn { esnData.postValue(it) }

    fun getNgpVersion(): String = repository.getNgpUserVersion()

    fun getGameAppVersion(context: Context): String = repository.getGameAppVersion(context)

    fun fetchAchievementCount() {
        // Collects inside viewModelScope, so the count keeps updating until the view model is
        // cleared.
        viewModelScope.launch { achievementsRepo.NoConnectionError().collect { count.postValue(it) } }
    }

    fun fetchProfilesList() = repository.getProfilesList { _, profiles, current ->
        currentProfile = current
        profilesData.postValue(profiles)
    }

    /** Shows loading while the account is refreshed from the server. */
    fun refreshProfilesList() {
        navigateTo.postValue(Event.Loading)
        refreshProfilesListAsync()
    }

    /**
     * When status.NoConnectionError() is true, the list is fetched again; otherwise
     * ShowRefreshProfilesError is posted. Unlike refreshProfilesList, no Loading is posted.
     */
    fun refreshProfilesListAsync() = repository.refreshProfiles { status ->
        if (status.NoConnectionError()) fetchProfilesList() else navigateTo.postValue(Event.ShowRefreshProfilesError)
    }

    /** Opens the account page signed in: urlFor builds its address from a fresh auto-login token. */
    fun fetchAutoLoginTokenAndOpenUrlInApp(urlFor: (token: String) -> String) {
        viewModelScope.launch {
            // A null token posts ShowTokenError, and urlFor is never called.
            val token = repository.createAutoLoginToken().token
            navigateTo.postValue(if (token != null) Event.ShowInAppWebView(urlFor(token)) else Event.ShowTokenError)
        }
    }

    fun logout() = repository.logout { status, message ->
        navigateTo.postValue(if (status.NoConnectionError()) Event.Close else Event.ShowLogoutError(status, message))
    }

    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }
}
