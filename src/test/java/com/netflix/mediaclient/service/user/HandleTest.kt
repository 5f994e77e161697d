package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import com.netflix.nfgsdk.internal.playeridentity.JSONException as HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the SDK start, a signed-in player's free handle is reported available and can be set; a taken one is not. */
@RunWith(RobolectricTestRunner::class)
class HandleTest : SdkWithServer() {
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Runs a request as the identity screen does (a coroutine), letting the main looper run meanwhile. */
    private fun <T> request(block: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitFor { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun aFreeHandleIsAvailableAndCanBeSetATakenOneIsNot() {
        ResourceLocationType(ApplicationProvider.getApplicationContext<Application>())
        val platform = NetflixPlatformProvider.getNetflixPlatform()!!
        waitFor { platform.NetworkError().NoConnectionError(UserAgent::class.java)?.values() == true }
        val user = platform.NetworkError().NoConnectionError(UserAgent::class.java)!!
        var login: Status? = null
        user.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0, null, null, AuthFailureError.SIZE_64),
            object : NetworkError() {
                override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) { login = status }
            })
        waitFor { login != null }

        assertEquals(HandleStatus.Ok, request { CheckHandleAvailabilityRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
        assertEquals(HandleStatus.Unavailable, request { CheckHandleAvailabilityRequest(user, "SamTheGreat").AuthFailureError() }.NoConnectionError())

        assertEquals(HandleStatus.Ok, request { SetHandleRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
        assertEquals("NewHandle_7", user.getCurrentProfile()!!.fullHandle)
        assertEquals(HandleStatus.Unavailable, request { SetHandleRequest(user, "SamTheGreat").AuthFailureError() }.NoConnectionError())
        assertEquals(HandleStatus.Unavailable, request { CheckHandleAvailabilityRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
    }
}
