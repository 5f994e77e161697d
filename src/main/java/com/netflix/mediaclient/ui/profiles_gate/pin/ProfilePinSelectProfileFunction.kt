/*
 * Wraps ProfilePinViewModel.handleProfileSelectionResponse as a two-argument function value bound
 * to one view model. It behaves like the bound reference
 * viewModel::handleProfileSelectionResponse, so it fits any (Status, UserProfile?) -> Unit
 * callback.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfilePinSelectProfileFunction(viewModel: ProfilePinViewModel) :
    FunctionReferenceImpl(
        2,
        viewModel,
        ProfilePinViewModel::class.java,
        "handleProfileSelectionResponse",
        "handleProfileSelectionResponse(Lcom/netflix/mediaclient/android/app/Status;Lcom/netflix/mediaclient/servicemgr/interface_/user/UserProfile;)V",
        0
    ), Function2<Status, UserProfile?, Unit> {
    /**
     * The receiver is the view model passed to the constructor, so this cast always holds.
     */
    override fun invoke(status: Status, profile: UserProfile?) {
        (this.receiver as ProfilePinViewModel).handleProfileSelectionResponse(status, profile)
    }
}
