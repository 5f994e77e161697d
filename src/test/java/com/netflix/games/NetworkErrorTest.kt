package com.netflix.games

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkErrorTest {

    @Test
    fun combineAllKeepsOrderOrGivesTheFirstFailure() {
        val ok: List<NetworkError<Int, String>> =
            listOf(NetworkError.AuthFailureError(1), NetworkError.AuthFailureError(2))
        assertEquals(NetworkError.AuthFailureError(listOf(1, 2)), ok.combineAll())

        val failed: List<NetworkError<Int, String>> = listOf(
            NetworkError.AuthFailureError(1), NetworkError.ParseError("first"), NetworkError.ParseError("second"))
        val combined = failed.combineAll()
        assertEquals(NetworkError.ParseError("first"), combined)
        assertNull(combined.JSONException())
        assertEquals(listOf(7), combined.ParseError(listOf(7)))
    }
}
