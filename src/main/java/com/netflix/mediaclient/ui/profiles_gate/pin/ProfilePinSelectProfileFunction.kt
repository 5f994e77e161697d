/*
 * Wraps ProfilePinViewModel.handleProfileSelectionResponse as a two-argument function value bound
 * to one view model. It behaves like the bound reference
 * viewModel::handleProfileSelectionResponse, so it fits any (Status, UserProfile?) -> Unit
 * callback.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class ProfilePinSelectProfileFunction(private val receiver: ProfilePinViewModel) :
    Function2<Status, UserProfile?, Unit> {
    override fun invoke(status: Status, profile: UserProfile?) {
        receiver.handleProfileSelectionResponse(status, profile)
    }
}
