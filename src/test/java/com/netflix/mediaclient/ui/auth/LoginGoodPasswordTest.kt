package com.netflix.mediaclient.ui.auth

import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On a device with Play services new enough for reCAPTCHA, the login dialog signs in with the
 * account's password and a reCAPTCHA token, and the profiles gate follows.
 */
@RunWith(RobolectricTestRunner::class)
class LoginGoodPasswordTest : SignIn() {
    @Test
    fun goodPasswordSignsInAndOpensTheProfilesGate() {
        installPlayServices()
        val logins = mutableListOf<JSONObject>()
        val login = server.dispatcher().handler("NgpLogin")
        server.dispatcher().on("NgpLogin") { call, state -> logins.add(call.variables); login.handle(call, state) }
        val activity = openSignIn()
        submitLogin(activity, "player@example.com", "correct horse battery")
        runUntil { activity.isFinishing }
        assertTrue(userAgent()!!.isUserLoggedIn)
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val recaptcha = logins.single().getJSONObject("recaptchaResult")
        assertTrue(recaptcha.optString("token").isNotEmpty())
        assertTrue(recaptcha.isNull("error"))
    }

    /** Play services and the Play Store, signed with the certificate the Play services library checks for. */
    private fun installPlayServices() {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                longVersionCode = RecaptchaRequestHandler.MIN_RECAPTCHA_V3_VERSION.toLong()
                signatures = arrayOf(Signature(certificate))
            })
        }
    }
}
