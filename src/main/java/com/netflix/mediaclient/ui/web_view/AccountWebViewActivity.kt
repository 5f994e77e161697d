package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Intent

/** The account page, opened signed in (its URL carries the auto-login token). */
class AccountWebViewActivity : ExternalLinkActivity() {
    companion object {
        fun startActivity(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, AccountWebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
