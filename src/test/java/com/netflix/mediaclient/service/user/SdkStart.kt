package com.netflix.mediaclient.service.user

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.server.Call
import stubs.server.LocalServer

/** For the account tests: the SDK built as the game builds it, and the calls its screens make. */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Builds the SDK (`new ResourceLocationType(app)`) and returns its user agent once started. */
fun startSdk(): UserAgent {
    ResourceLocationType(ApplicationProvider.getApplicationContext<Application>())
    val agents = NetflixPlatformProvider.getNetflixPlatform()!!.NetworkError()
    waitFor { agents.NoConnectionError(UserAgent::class.java)?.values() == true }
    return agents.NoConnectionError(UserAgent::class.java)!!
}

/** Signs a data file's player in with a password, as the login screen does; the status it ends with. */
fun UserAgent.signIn(password: String = "correct horse battery", email: String = "player@example.com"): Status {
    var status: Status? = null
    loginUser(LoginParams(email, password, null, null, false, 0, null, null, AuthFailureError.SIZE_64),
        object : NetworkError() {
            override fun onLoginComplete(s: Status, profileGuid: String?, profileName: String?) { status = s }
        })
    waitFor { status != null }
    return status!!
}

/** Another client's call to the server stand-in: the answer's data and the user id token it issued, if any. */
fun post(server: LocalServer, operation: String, variables: JSONObject, userIdToken: String? = null): Pair<JSONObject, String?> {
    val connection = URL(server.baseUrl() + "/graphql").openConnection() as HttpURLConnection
    connection.doOutput = true
    if (userIdToken != null) connection.setRequestProperty(Call.USER_ID_TOKEN_HEADER, userIdToken)
    connection.outputStream.use { it.write(JSONObject().put("operationName", operation).put("variables", variables).toString().toByteArray()) }
    val data = JSONObject(String(connection.inputStream.readBytes())).getJSONObject("data")
    return data to connection.getHeaderField(Call.USER_ID_TOKEN_HEADER)
}

/** The player's password sign-in from another client: its user id token. */
fun otherClientSignIn(server: LocalServer): String = post(server, "NgpLogin", JSONObject()
    .put("credentials", JSONObject().put("userLoginId", "player@example.com").put("password", "correct horse battery"))
    .put("avatarDimension", "AVATAR_SIZE_64")).second!!
