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

    /** The offline token expired (offline auth check): the user signs in again. */
    fun onOfflineTokenExpired(status: Status) = showLoginPasswordUi()

    /** The SDK could not start for the user (offline auth check): the error screen for the status. */
    fun onSdkInitFailed(status: Status) = launchErrorActivityForStatus(status)
}
