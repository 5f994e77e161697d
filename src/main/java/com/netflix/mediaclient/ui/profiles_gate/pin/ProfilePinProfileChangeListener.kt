/*
 * Receives the result of a profile change from GameUserManager and passes it to the (Status,
 * UserProfile?) callback, after the base class has handled the event.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class ProfilePinProfileChangeListener(
    private val callback: (Status, UserProfile?) -> Unit,
    private val manager: GameUserManager
) :
    GameUserManager.AuthFailureError() {
    override fun onProfileChangeComplete(
        status: Status,
        oldProfileGuid: String?,
        oldNetflixProfileGuid: String?,
        newProfileGuid: String?
    ) {
        // The old and new profile guids go only to the base class. The callback instead gets the
        // profile read from manager.ServerError() at the moment of completion.
        super.onProfileChangeComplete(
            status,
            oldProfileGuid,
            oldNetflixProfileGuid,
            newProfileGuid
        )
        callback(status, manager.ServerError())
    }
}
