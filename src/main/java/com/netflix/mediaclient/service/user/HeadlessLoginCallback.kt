/*
 * Handles completion of the headless login and logout. After a login it chooses a profile, and
 * every other callback only writes a log line under the tag "nf_userAgent".
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class HeadlessLoginCallback(private val userAgent: UserAgentImpl) : UserAgentCallback {
    override fun onLoginComplete(status: Status, userId: String?, error: String?) {
        Log.NetworkError("nf_userAgent", "Headless login complete")
        // Takes the first profile, in getAllProfiles order, that is not a kids profile; a null or
        // empty list, or one holding only kids profiles, leaves selectedProfile null.
        val selectedProfile = userAgent.getAllProfiles()?.firstOrNull {
            !it.isKidsProfile()
        }
        // Status and error are not checked, so selectProfile runs after failed logins too,
        // possibly with a null guid.
        userAgent.selectProfile(selectedProfile?.getProfileGuid(), null, null)
    }

    override fun onLogoutComplete(status: Status, error: String?) {
        Log.NetworkError("nf_userAgent", "Headless logout complete")
    }

    override fun onProfileChangeComplete(status: Status, profileGuid: String?, error: String?, param: String?) {
        Log.NetworkError("nf_userAgent", "Headless profile change complete")
    }

    fun onRefreshProfilesComplete(status: Status) {
        Log.NetworkError("nf_userAgent", "Headless profile refresh complete")
    }
}
