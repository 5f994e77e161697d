/*
 * Opens sign-in through the SignIn base and submits an empty email with the account's password. It
 * then checks that the form stayed put: the inline email error shows invalid_email, the progress
 * view is gone and the activity is not finishing.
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

/** An empty email is caught in the login dialog, with the inline email error and no sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginEmptyEmailTest : SignIn() {
    @Test
    fun emptyEmailShowsTheInlineError() {
        val activity = openSignIn()
        val form = submitLogin(activity, "", "correct horse battery")
        val error = form.requireViewById<TextView>(R.id.login_email_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.invalid_email), error.text.toString())
        assertEquals(View.GONE, form.requireViewById<View>(R.id.login_progress).visibility)
        assertFalse(activity.isFinishing)
    }
}
