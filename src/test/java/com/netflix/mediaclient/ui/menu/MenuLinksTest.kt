/*
 * Clicks the help and account entries of the settings menu and checks the intents they start. Help
 * must start the external-link activity with a URL under the help host. Account must start the
 * account web view at the server's /account path. That URL must carry an nftoken query parameter
 * with the session-transfer prefix and the ESN the menu shows.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.widget.TextView
import com.netflix.mediaclient.ui.SignedInSdk
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Help opens the help page in the SDK's web screen; Account opens the account page signed in with a fresh auto-login token. */
@RunWith(RobolectricTestRunner::class)
class MenuLinksTest : SignedInSdk() {
    @Test
    fun opensTheHelpLinkAndTheAccountPage() {
        startSignedIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()

        menu.requireViewById<android.view.View>(R.id.menu_help).performClick()
        // The started intent is read right after the click, with no wait, so the help link must be
        // started before the click returns.
        val help = shadowOf(menu).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name, help.component!!.className)
        assertTrue(help.getStringExtra(ExternalLinkActivity.EXTRA_URL)!!.startsWith("https://help.streaming.example/help?"))

        val esn = menu.requireViewById<TextView>(R.id.menu_esn)
        // The account URL carries the ESN, so the test waits until the ESN label holds more than
        // its "ESN: " prefix before clicking account.
        runUntil { esn.text.length > "ESN: ".length }
        menu.requireViewById<android.view.View>(R.id.menu_account).performClick()
        var account: Intent? = null
        // This is polled rather than read once, because the account intent may not be started yet
        // when the click returns.
        runUntil { account = shadowOf(menu).nextStartedActivity; account != null }
        assertEquals(AccountWebViewActivity::class.java.name, account!!.component!!.className)
        val url = android.net.Uri.parse(account!!.getStringExtra(ExternalLinkActivity.EXTRA_URL))
        // Clearing the query leaves only the base; a server base URL ending in a slash loses that
        // slash before "/account" is appended, so the two strings must match exactly.
        assertEquals(server.baseUrl().trimEnd('/') + "/account", url.buildUpon().clearQuery().build().toString())
        assertTrue(url.getQueryParameter("nftoken")!!.startsWith("ACCOUNT_LITE_SESSION_TRANSFER-"))
        assertEquals(esn.text.toString().removePrefix("ESN: "), url.getQueryParameter("esn"))
    }
}
