package com.netflix.mediaclient.ui.api

/** The SDK's own screens as the services open them. */
interface SdkUiApi {
    fun showLoginPasswordUi()

    fun showProfileGate(reason: ProfileGateReason)

    fun startAchievementNotifications()

    fun showAchievementsPanel()
}
