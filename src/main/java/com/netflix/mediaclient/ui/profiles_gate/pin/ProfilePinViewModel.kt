/*
 * Runs the PIN check for a profile. selectProfile posts Loading, then registers a
 * ProfilePinSelectProfileListener for GameUserManager with the profile, the PIN and a
 * ProfilePinSelectProfileFunction wrapping this view model. handleProfileSelectionResponse turns a
 * status into an event. The selected flag lets cancelPinSelection post Cancelled only when no
 * selection succeeded.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

/**
 * The PIN dialog's state: a typed PIN selects the profile (ProfileSwitch with the PIN) and the
 * result becomes one navigateTo event for the hosting activity.
 */
class ProfilePinViewModel : ViewModel() {

    abstract class Event {
        object Close : Event()
        object NavigateToHandleCreationFlow : Event()
        data class ShowError(val status: Status) : Event()
        object Loading : Event()
        object Cancelled : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()
    private var selected = false

    fun selectProfile(profileId: String, pin: String) {
        navigateTo.postValue(Event.Loading)
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            ProfilePinSelectProfileListener(profileId, pin, ProfilePinSelectProfileFunction(this))
        )
    }

    fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        // When status.NoConnectionError() is true, the flag is set. If Logger.NoConnectionError is
        // true for the returned profile, the flow moves to handle creation; otherwise it closes,
        // and a null profile always gives Close.
        if (status.NoConnectionError()) {
            selected = true
            navigateTo.postValue(
                if (profile != null && Logger.NoConnectionError(profile)) Event.NavigateToHandleCreationFlow else Event.Close
            )
        } else {
            navigateTo.postValue(Event.ShowError(status))
        }
    }

    /** The dialog was dismissed: unless a profile was selected, the entry was cancelled. */
    fun cancelPinSelection() {
        if (!selected) {
            navigateTo.postValue(Event.Cancelled)
        }
        // This is reset on every dismissal, so the next PIN entry starts as not selected.
        selected = false
    }
}

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePinViewModel() as T
}
