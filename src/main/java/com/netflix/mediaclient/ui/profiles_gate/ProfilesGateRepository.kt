/*
 * Adapts MenuSettingsRepository's callbacks to the shapes the profiles gate expects.
 * ProfilesGateViewModelFactory builds a ProfilesGateViewModel around a default repository.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuSettingsRepository

/** The profiles gate's account calls, made as the settings menu makes them. */
class ProfilesGateRepository(private val repository: MenuSettingsRepository = MenuSettingsRepository()) {
    fun refreshProfiles(onResponse: (Status) -> Unit) = repository.refreshProfiles(onResponse)

    /**
     * Drops the current-profile argument and passes on only the status and the list.
     */
    fun getProfilesList(onResponse: (Status?, List<UserProfile>) -> Unit) =
        repository.getProfilesList { status, profiles, _ -> onResponse(status, profiles) }

    /**
     * The third callback argument is always null here.
     */
    fun selectProfile(profileId: String, pin: String, onResponse: (Status, UserProfile?, String?) -> Unit) =
        repository.selectProfile(profileId, pin) { status, profile -> onResponse(status, profile, null) }

    fun logout(onResponse: (Status?, String?) -> Unit) = repository.logout(onResponse)
}

class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    /**
     * Returns a ProfilesGateViewModel whatever modelClass is requested, so the cast holds only
     * when that class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilesGateViewModel(ProfilesGateRepository()) as T
}
