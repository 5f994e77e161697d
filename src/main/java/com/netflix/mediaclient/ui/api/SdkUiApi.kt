package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status

/** The SDK's own screens as the services open them. */
interface SdkUiApi {
    fun showLoginPasswordUi()

    fun showProfileGate(reason: ProfileGateReason)

    /** This version of the app may no longer sign in: the error screen asks for an update. */
    fun onAppUpdateRequired()

    fun launchErrorActivityForStatus(status: Status)

    fun startAchievementNotifications()

    fun showAchievementsPanel()
}
