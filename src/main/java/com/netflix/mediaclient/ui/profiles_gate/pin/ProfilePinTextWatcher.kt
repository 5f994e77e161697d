/*
 * Watches every edit of the PIN field and submits from typing alone, without the DONE action. It
 * uses the fragment's inProgress flag, view model and error icon.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Submits the PIN as soon as it reaches 4 characters and resets the error state otherwise.
 */
internal class ProfilePinTextWatcher(
    private val fragment: ProfilePinDialogFragment
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val typedText = s.toString()

        // Edits made during a submission change nothing, and that includes the clear in
        // handlePinError while inProgress is still set.
        if (fragment.inProgress) return

        if (typedText.length >= 4) {
            // Disabling the field blocks further typing while the PIN is checked. The field stays
            // disabled until handlePinError re-enables it.
            fragment.pinEditText?.isEnabled = false
            if (fragment.activity != null && fragment.profileId != null) {
                fragment.viewModel?.selectProfile(fragment.profileId!!, typedText)
            }
        } else {
            fragment.pinEditText?.isEnabled = true
            fragment.pinEditText?.setError(null, null)
            fragment.errorIcon?.visibility = View.GONE
        }
    }

}
