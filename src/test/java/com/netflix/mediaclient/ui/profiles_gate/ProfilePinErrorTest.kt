package com.netflix.mediaclient.ui.profiles_gate

import android.view.View
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wrong PIN for the locked profile shows the PIN error and keeps the gate open on the same profile. */
@RunWith(RobolectricTestRunner::class)
class ProfilePinErrorTest : ProfilesGate() {
    @Test
    fun wrongPinShowsThePinError() {
        val gate = openGate()
        val before = userAgent()!!.currentProfileGuid
        val pin = openPin(gate, "Robin")
        typePin(pin, "9999")
        runUntil { pinError(pin).text.isNotEmpty() }
        assertEquals(app.getString(R.string.label_pin_error), pinError(pin).text.toString())
        assertEquals(View.VISIBLE, pinError(pin).visibility)
        assertFalse(gate.isFinishing)
        assertEquals(before, userAgent()!!.currentProfileGuid)
    }
}
