package com.netflix.mediaclient.ui.auth

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** For the sign-in tests: the SDK started from the game's part, and its login dialog as the SDK opens it. */
abstract class SignIn : SdkWithServer() {
    protected val app: Application = ApplicationProvider.getApplicationContext()

    /** Builds the SDK, which opens the sign-in UI at start (its SSO flow finds no shared token), and opens the activity it starts. */
    protected fun openSignIn(): SdkAuthActivity {
        ResourceLocationType(app)
        runUntil { userAgent()?.values() == true }
        return Robolectric.buildActivity(SdkAuthActivity::class.java, started(SdkAuthActivity::class.java.name)).setup().get()
    }

    /** The next activity the program started of the given class (others before it are passed over). */
    protected fun started(className: String): Intent {
        var intent: Intent? = null
        runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == className }?.also { intent = it } != null }
        return intent ?: throw AssertionError("$className not started")
    }

    /** Welcome, then the login form, filled in and submitted. */
    protected fun submitLogin(activity: SdkAuthActivity, email: String, password: String): View {
        val fragments = activity.supportFragmentManager
        runUntil { (fragments.findFragmentByTag(WelcomeDialogFragment.TAG) as? DialogFragment)?.dialog != null }
        val welcome = fragments.findFragmentByTag(WelcomeDialogFragment.TAG) as DialogFragment
        (welcome.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { fragments.findFragmentByTag(LoginDialogFragment.TAG)?.view != null }
        val form = fragments.findFragmentByTag(LoginDialogFragment.TAG)!!.requireView()
        form.requireViewById<View>(R.id.login_show_options).performClick()
        form.requireViewById<EditText>(R.id.login_email).setText(email)
        form.requireViewById<EditText>(R.id.login_password).setText(password)
        form.requireViewById<View>(R.id.login_button).performClick()
        return form
    }
}
