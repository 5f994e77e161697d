package com.netflix.mediaclient.ui.profiles_gate

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profiles gate lists the account's profiles (not the kids one) and selects the locked one with its PIN. */
@RunWith(RobolectricTestRunner::class)
class ProfilesGateTest : ProfilesGate() {
    @Test
    fun listsProfilesAndSelectsTheLockedOneWithItsPin() {
        val gate = openGate()
        runUntil { tiles(gate).size == 2 }
        assertEquals(listOf("Alex", "Robin"), tiles(gate).keys.toList())

        val pin = openPin(gate, "Robin")
        typePin(pin, "1234")
        runUntil { gate.isFinishing }
        assertEquals("PROF-0002", userAgent()!!.currentProfileGuid)
    }
}
