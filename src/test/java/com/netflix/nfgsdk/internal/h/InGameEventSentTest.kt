package com.netflix.nfgsdk.internal.h

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.events.Custom
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game's in-game events reach the server with their fields; one whose JSON does not parse carries the parse error. */
@RunWith(RobolectricTestRunner::class)
class InGameEventSentTest : SdkWithServer() {
    @Test
    fun gameEventsReachTheServerAndABrokenOneCarriesTheParseError() {
        val sdk = ResourceLocationType(ApplicationProvider.getApplicationContext<Application>())

        sdk.netflixSdk.sendInGameEvent(Custom("LevelComplete", "{\"level\":3,\"stars\":2}"))
        sdk.netflixSdk.sendInGameEvent(Custom("Purchase", "{\"item\": "))

        val events = { type: String -> server.state().loggedEvents().filter { it.getString("type") == type } }
        // The level event is read without a wait of its own, so this single wait must cover both
        // events.
        runUntil { events("ExceptionOccurred").isNotEmpty() }
        val level = events("LevelComplete").single()
        assertEquals(3, level.getInt("level"))
        assertEquals(2, level.getInt("stars"))
        val broken = events("ExceptionOccurred").single()
        assertTrue(broken.getJSONArray("types").toString().contains("InGameEventBase"))
        assertTrue(broken.keys().asSequence().any { broken.optString(it).startsWith("Error parsing event json for type Purchase") })
    }
}
