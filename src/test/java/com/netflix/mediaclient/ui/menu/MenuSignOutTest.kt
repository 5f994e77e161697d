/*
 * Opens the settings menu while signed in, taps sign out and takes the most recent dialog as the
 * confirmation. Only after its positive button is clicked must the menu finish and the user agent
 * report no logged-in user.
 */
package com.netflix.mediaclient.ui.menu

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.ui.SignedInSdk
import com.netflix.nfgsdk.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Sign out in the settings menu asks first; confirming signs the user out and closes the menu. */
@RunWith(RobolectricTestRunner::class)
class MenuSignOutTest : SignedInSdk() {
    @Test
    fun signsOutAfterConfirmation() {
        startSignedIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.requireViewById<android.view.View>(R.id.menu_sign_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The user must still be logged in here: showing the confirmation alone must not sign them
        // out.
        assertTrue(userAgent()!!.isUserLoggedIn)

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { menu.isFinishing }
        assertTrue(menu.isFinishing)
        assertFalse(userAgent()!!.isUserLoggedIn)
    }
}
