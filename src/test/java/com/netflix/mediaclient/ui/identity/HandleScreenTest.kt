/*
 * Opens the handle screen in a signed-in SDK and types two handles in turn. The first must be
 * reported as not available, with save disabled; the second as available, with save enabled.
 * Clicking save must then finish the screen with RESULT_OK and leave the new handle in the
 * server's account feature.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.netflix.mediaclient.ui.SignedInSdk
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handle screen checks a typed handle with the server (a taken one is refused) and sets an available one. */
@RunWith(RobolectricTestRunner::class)
class HandleScreenTest : SignedInSdk() {
    @Test
    fun checksAndSetsTheHandle() {
        startSignedIn()
        val screen = Robolectric.buildActivity(IdentityActivity::class.java).setup().get()
        val input = screen.requireViewById<EditText>(R.id.handle_input)
        val status = screen.requireViewById<TextView>(R.id.handle_status)
        val save = screen.requireViewById<Button>(R.id.handle_save)

        input.setText("SamTheGreat")
        val taken = app.getString(R.string.identity_handle_not_available, "SamTheGreat")
        // The expected status is built from the same formatted string resource the screen uses, so
        // a change of wording in the resource does not break the test.
        runUntil { status.text.toString() == taken }
        assertEquals(taken, status.text.toString())
        assertFalse(save.isEnabled)

        input.setText("NewHandle7")
        runUntil { save.isEnabled }
        assertEquals(app.getString(R.string.identity_handle_available, "NewHandle7"), status.text.toString())
        save.performClick()
        runUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The server's account feature keys handles by "handle:" plus the profile guid, so this
        // reads the signed-in profile's entry.
        assertEquals("NewHandle7", server.state().feature("account")["handle:PROF-0001"])
    }
}
