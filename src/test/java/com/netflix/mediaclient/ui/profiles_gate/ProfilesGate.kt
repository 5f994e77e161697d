package com.netflix.mediaclient.ui.profiles_gate

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.`Request$ResourceLocationType` as ClientContext
import com.netflix.mediaclient.service.user.AuthFailureError
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SignIn
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.ResourceLocationType
import org.robolectric.Robolectric

/** For the profiles-gate tests: the SDK started and signed in, and the gate opened as the SDK asks for it. */
abstract class ProfilesGate : SignIn() {
    /** Signs in as the game's player, asks the SDK UI for the profile gate and opens the screens it starts. */
    protected fun openGate(): ProfilesGateActivity {
        ResourceLocationType(app)
        runUntil { userAgent()?.values() == true }
        var signedIn = false
        userAgent()!!.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0L, null, null, AuthFailureError.SIZE_320),
            object : UserAgentCallback {
                override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) { signedIn = status.NoConnectionError() }
                override fun onLogoutComplete(status: Status, reason: String?) {}
                override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, extra: String?) {}
            })
        runUntil { signedIn }
        ClientContext.NetworkError()!!.valueOf().showProfileGate(ProfileGateReason.ssoTokenSignIn)
        Robolectric.buildActivity(SdkAuthActivity::class.java, started(SdkAuthActivity::class.java.name)).setup()
        return Robolectric.buildActivity(ProfilesGateActivity::class.java, started(ProfilesGateActivity::class.java.name)).setup().get()
    }

    /** The profile tiles by name, in their order on the gate. */
    protected fun tiles(gate: ProfilesGateActivity): Map<String, View> {
        val layout = gate.requireViewById<ViewGroup>(R.id.profiles_layout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ProfileView>()
            .associateBy { it.profileName.text.toString() }
    }

    /** Taps the profile and returns the PIN dialog's view it opens. */
    protected fun openPin(gate: ProfilesGateActivity, name: String): View {
        runUntil { tiles(gate).containsKey(name) }
        tiles(gate).getValue(name).performClick()
        runUntil { gate.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG)?.view != null }
        return gate.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG)!!.requireView()
    }

    protected fun typePin(pin: View, digits: String) = pin.requireViewById<EditText>(R.id.pin_edit_text).setText(digits)

    protected fun pinError(pin: View): TextView = pin.requireViewById(R.id.pin_error_text)
}
