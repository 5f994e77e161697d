package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.storage.NgpStoreProvider
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.robolectric.Robolectric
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

/** The second game on the device. */
const val OTHER_GAME = "com.example.othergame"

/** Installs the second game, signed like this one: another package whose provider, the SDK's, is registered under its authority. */
fun installOtherGame() {
    val provider = ProviderInfo().apply { authority = "$OTHER_GAME.provider"; packageName = OTHER_GAME; name = NgpStoreProvider::class.java.name }
    val app = ApplicationProvider.getApplicationContext<Application>()
    val signing = arrayOf(Signature("c0ffee"))
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = signing
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = OTHER_GAME; applicationInfo = ApplicationInfo().apply { packageName = OTHER_GAME }; providers = arrayOf(provider)
        signatures = signing
    })
    Robolectric.buildContentProvider(NgpStoreProvider::class.java).create(provider)
}

/** A store's record in a game's provider (null when there is none). */
fun storeRecord(game: String, store: String): JSONObject? =
    ApplicationProvider.getApplicationContext<Application>().contentResolver
        .query(Uri.parse("content://$game.provider/store"), arrayOf(store), null, null, null)!!
        .use { it.moveToFirst(); it.getString(0)?.let(::JSONObject) }

/** A record the second game writes into this game's store, as its ContentStore does (the store's name as the column). */
fun otherGameWrites(store: String, record: JSONObject) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.contentResolver.update(Uri.parse("content://${app.packageName}.provider/store"),
        ContentValues().apply { put(store, record.put("writer", OTHER_GAME).toString()) }, null, null)
}

/** The second game's player signed in there and it left an SSO token in this game's store. */
fun otherGameLeavesSsoToken(server: LocalServer) = otherGameWrites("ssoStore", JSONObject()
    .put("ssoToken", post(server, "NgpCreateSSOToken", JSONObject(), otherClientSignIn(server)).first.getString("createSSOToken")))

/** A setting of the SDK configuration, as the server gives it and as an earlier start stored it. */
fun sdkConfig(server: LocalServer, name: String, value: Any) {
    server.state().data().getJSONObject("sdkConfig").put(name, value)
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit()
        .putString("ngpSdkConfig", JSONObject().put("androidSdkConfig", JSONObject().put(name, value)).toString()).commit()
}

/** The player signed in here on an earlier run (profile and MSL re-authorization data stored), then signed out in the second game; this game starts. */
fun startAfterTheOtherGamesSignOut(server: LocalServer): UserAgent {
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit()
        .putString("useragent_current_profile_id", "PROF-0001")
        .putString("useragent_userprofiles_data", """[{"guid":"PROF-0001","name":"Alex","isPrimary":true}]""")
        .putString("msl_reauth_user_id", "PROF-0001")
        .putString("msl_reauth_user_id_token", otherClientSignIn(server))
        .commit()
    otherGameWrites("logoutStore", JSONObject().put("sharedSignOutTime", System.currentTimeMillis()))
    return startSdk()
}
