/*
 * Starts the sign-in UI with the SignIn helpers and submits the login form with a wrong password.
 * It then reads the password error view from that form once the view has text. It also checks that
 * the error string and its visibility are right, that the form is still shown, that the activity
 * is not finishing and that the user agent has no logged-in user.
 */
package com.netflix.mediaclient.ui.auth

import android.view.View
import android.widget.TextView
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wrong password leaves the login dialog open with the inline password error. */
@RunWith(RobolectricTestRunner::class)
class LoginWrongPasswordTest : SignIn() {
    @Test
    fun wrongPasswordShowsTheInlineError() {
        val activity = openSignIn()
        val form = submitLogin(activity, "player@example.com", "wrong password")
        val error = form.requireViewById<TextView>(R.id.login_password_error)
        // The checks below read the error text, so the test first waits until that text is
        // non-empty.
        runUntil { error.text.isNotEmpty() }
        assertEquals(app.getString(R.string.error_incorrect_password_inline), error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.VISIBLE, form.requireViewById<View>(R.id.login_form).visibility)
        // A finishing activity or a logged-in user would each mean the wrong password had been
        // accepted.
        assertFalse(activity.isFinishing)
        assertFalse(userAgent()!!.isUserLoggedIn)
    }
}
