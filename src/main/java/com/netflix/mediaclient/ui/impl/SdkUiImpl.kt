package com.netflix.mediaclient.ui.impl

import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.b.e.e.AchievementsWatcher

/**
 * Opens the SDK's screens from the app context: sign-in and the profile gate go to SdkAuthActivity
 * (by class name, with the gate reason in the "reason" extra as SdkAuthActivity reads it); the error
 * screen and the achievements panel are started by class name too; unlock toasts are shown by an
 * AchievementsWatcher.
 */
class SdkUiImpl(
    private val clientContext: PlatformClientContext,
    private val cl: SdkUICLImpl
) : SdkUiApi {

    override fun showLoginPasswordUi() {
        startSdkAuthActivity(null)
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        startSdkAuthActivity(reason)
    }

    override fun onAppUpdateRequired() {
        val context = clientContext.getAppContext()
        startActivity(SDK_ERROR_ACTIVITY, Intent().putExtra("message", context.getString(R.string.app_update_required_message)))
    }

    override fun launchErrorActivityForStatus(status: Status) {
        val message = status.NetworkError()?.takeIf { it.isNotBlank() }
        startActivity(SDK_ERROR_ACTIVITY, Intent().putExtra("message", message))
    }

    override fun startAchievementNotifications() {
        // unlock toasts over the game's resumed activity (the watcher follows the activities)
        val activities = NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError() ?: return
        AchievementsWatcher(activities, null, clientContext.getAppContext())
    }

    override fun showAchievementsPanel() {
        startActivity(ACHIEVEMENTS_ACTIVITY, Intent())
    }

    private fun startSdkAuthActivity(reason: ProfileGateReason?) {
        val intent = Intent()
        if (reason != null) {
            intent.putExtra("reason", reason.name)
        }
        startActivity(SDK_AUTH_ACTIVITY, intent)
    }

    private fun startActivity(className: String, intent: Intent) {
        val context = clientContext.getAppContext()
        intent.setClassName(context, className)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.w(TAG, "$className is not in this build")
            return
        }
        context.startActivity(intent)
    }

    private companion object {
        const val TAG = "nf_sdkUi"
        const val SDK_AUTH_ACTIVITY = "com.netflix.mediaclient.ui.auth.SdkAuthActivity"
        const val SDK_ERROR_ACTIVITY = "com.netflix.mediaclient.ui.errors.SdkErrorActivity"
        const val ACHIEVEMENTS_ACTIVITY = "com.netflix.mediaclient.ui.achievements.AchievementsActivity"
    }
}
