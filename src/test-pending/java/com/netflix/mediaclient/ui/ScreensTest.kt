// Pending (not compiled): moves to src/test/java/com/netflix/mediaclient/ui/ScreensTest.kt once the screens
// (SdkAuthActivity, ProfilesGateActivity, IdentityActivity, MenuActivity) and the user agent are in the build.
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NetworkError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.ResourceLocationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The SDK screens, started as the SDK starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var server: LocalServer
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startSdk() {
        server = LocalServer.start()
        app.getSharedPreferences("nfgsdk_endpoints", Context.MODE_PRIVATE).edit().putString("nf_api_base_url", server.baseUrl()).commit()
        ResourceLocationType(app)
        runUntil { userAgent()?.values() == true }
    }

    @After
    fun stop() = server.stop()

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError(UserAgent::class.java)

    private fun runUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun signIn() {
        var done = false
        userAgent()!!.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0L, null, null, null),
            object : NetworkError() {
                override fun onLoginComplete(status: com.netflix.mediaclient.android.app.Status, guid: String?, name: String?) { done = true }
            })
        runUntil { done && userAgent()!!.isUserLoggedIn }
    }

    /** Welcome, then the login form with the given email and password submitted. */
    private fun submitLogin(email: String, password: String): Pair<SdkAuthActivity, View> {
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java).setup().get()
        runUntil { activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) != null }
        val welcome = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as DialogFragment
        (welcome.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { activity.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)?.view != null }
        val form = activity.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)!!.requireView()
        form.findViewById<View>(R.id.login_show_options).performClick()
        form.findViewById<EditText>(R.id.login_email).setText(email)
        form.findViewById<EditText>(R.id.login_password).setText(password)
        form.findViewById<View>(R.id.login_button).performClick()
        return activity to form
    }

    @Test
    fun goodPasswordSignsInAndOpensTheProfilesGate() {
        val (activity, _) = submitLogin("player@example.com", "correct horse battery")
        runUntil { activity.isFinishing }
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(userAgent()!!.isUserLoggedIn)
    }

    @Test
    fun wrongPasswordShowsTheInlineError() {
        val (_, form) = submitLogin("player@example.com", "wrong password")
        val error = form.findViewById<TextView>(R.id.login_password_error)
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_incorrect_password_inline), error.text.toString())
    }

    @Test
    fun emptyEmailShowsTheInlineError() {
        val (_, form) = submitLogin("", "correct horse battery")
        val error = form.findViewById<TextView>(R.id.login_email_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.invalid_email), error.text.toString())
    }

    @Test
    fun profilesGateListsProfilesAndChecksThePinOfTheLockedOne() {
        signIn()
        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java).setup().get()
        val names = { gate.findViewById<android.view.ViewGroup>(R.id.profiles_layout).let { layout ->
            (0 until layout.childCount).mapNotNull { layout.getChildAt(it).findViewById<TextView>(R.id.profile_name)?.text?.toString() } } }
        runUntil { names().size == 2 }
        assertEquals(listOf("Alex", "Robin"), names()) // the kids profile is not offered

        val layout = gate.findViewById<android.view.ViewGroup>(R.id.profiles_layout)
        (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.findViewById<TextView>(R.id.profile_name)?.text == "Robin" }.performClick()
        runUntil { gate.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG)?.view != null }
        val pin = gate.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG)!!.requireView()
        pin.findViewById<EditText>(R.id.pin_edit_text).setText("9999")
        val error = pin.findViewById<TextView>(R.id.pin_error_text)
        runUntil { error.text.isNotEmpty() }
        assertEquals(app.getString(R.string.label_pin_error), error.text.toString())

        pin.findViewById<EditText>(R.id.pin_edit_text).setText("1234")
        runUntil { gate.isFinishing }
        assertEquals("PROF-0002", userAgent()!!.currentProfileGuid)
    }

    @Test
    fun handleScreenChecksAndSetsTheHandle() {
        signIn()
        val controller = Robolectric.buildActivity(IdentityActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<EditText>(R.id.handle_input).setText("NewHandle7")
        runUntil { screen.findViewById<View>(R.id.handle_save).isEnabled }
        screen.findViewById<View>(R.id.handle_save).performClick()
        runUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("NewHandle7", userAgent()!!.currentProfile.fullHandle)
    }

    @Test
    fun menuShowsTheProfileAndVersionsAndSignsOutAfterConfirmation() {
        signIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        runUntil { menu.findViewById<TextView>(R.id.profile_name)?.text?.isNotEmpty() == true }
        assertEquals("Alex", menu.findViewById<TextView>(R.id.profile_name).text.toString())
        assertTrue(menu.findViewById<TextView>(R.id.menu_sdk_version).text.contains("0.13.0"))

        menu.findViewById<View>(R.id.menu_sign_out).performClick()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { menu.isFinishing }
        assertTrue(!userAgent()!!.isUserLoggedIn)
    }
}
