package com.netflix.mediaclient.ui.auth.login

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.netflix.nfgsdk.R

/** Typing in the email/phone field clears its error and switches to the phone form (country) for a phone number. */
internal class EmailTextWatcher(private val fragment: LoginDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.emailErrorView?.visibility = View.GONE
        fragment.emailFieldContainer?.setBackgroundResource(R.drawable.login_input_background)
        if (fragment.isValidPhoneInput(s.toString())) fragment.switchToPhoneNumberUI() else fragment.switchToEmailUI()
    }
}

/** Typing in the password field clears its error. */
internal class PasswordTextWatcher(private val fragment: LoginDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.passwordErrorView?.visibility = View.GONE
        fragment.passwordFieldContainer?.setBackgroundResource(R.drawable.login_input_background)
        fragment.passwordInput?.accessibilityDelegate = null
    }
}

/** DONE on the password field signs in. */
internal class PasswordEditorActionListener(private val fragment: LoginDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.attemptLogin()
        return true
    }
}

/** Reads the password rule as the field's text, and the field's label as its hint. */
internal class PasswordErrorAccessibilityDelegate(private val fragment: LoginDialogFragment) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.text = fragment.getString(R.string.label_password_inline_error)
        info.hintText = fragment.getString(R.string.login_password_label)
    }
}

/** The expanded reCAPTCHA notice is read out. */
internal class RecaptchaExpandListener(private val fragment: LoginDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.announceForAccessibility(fragment.getString(R.string.tou_recaptcha_learnmore))
    }
}
