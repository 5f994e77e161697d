/*
 * Shows the SDK's error dialog in its own activity. startSdkErrorActivity copies the caller's
 * bundle into the intent and adds FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/** The SDK's error screen: the error message (extra "message", or a generic one) and OK, which closes it. */
class SdkErrorActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside the dialog does not close the activity; only the callback passed below
        // finishes it.
        setFinishOnTouchOutside(false)
        val message = intent.getStringExtra(EXTRA_MESSAGE) ?: getString(R.string.nflx_generic_error)
        displayServiceAgentDialog(message, { finish() }, false)
    }

    companion object {
        const val EXTRA_MESSAGE = "message"

        fun startSdkErrorActivity(context: Context, extras: Bundle) {
            context.startActivity(
                Intent(context, SdkErrorActivity::class.java).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
