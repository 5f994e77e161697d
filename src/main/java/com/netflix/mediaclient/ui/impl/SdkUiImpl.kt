package com.netflix.mediaclient.ui.impl

import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Opens the SDK's screens from the app context: sign-in and the profile gate go to SdkAuthActivity
 * (by class name, with the gate reason in the "reason" extra as SdkAuthActivity reads it). Screens
 * the build does not have yet (error screen, achievements panel and toasts) are only logged.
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

    override fun launchErrorActivityForStatus(status: Status) {
        Log.w(TAG, "launchErrorActivityForStatus: no error screen in this build, status $status")
    }

    override fun startAchievementNotifications() {
        Log.w(TAG, "startAchievementNotifications: no achievement toasts in this build")
    }

    override fun showAchievementsPanel() {
        Log.w(TAG, "showAchievementsPanel: no achievements screen in this build")
    }

    private fun startSdkAuthActivity(reason: ProfileGateReason?) {
        val context = clientContext.getAppContext()
        val intent = Intent().setClassName(context, SDK_AUTH_ACTIVITY)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (reason != null) {
            intent.putExtra("reason", reason.name)
        }
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.w(TAG, "SdkAuthActivity is not in this build")
            return
        }
        context.startActivity(intent)
    }

    private companion object {
        const val TAG = "nf_sdkUi"
        const val SDK_AUTH_ACTIVITY = "com.netflix.mediaclient.ui.auth.SdkAuthActivity"
    }
}
