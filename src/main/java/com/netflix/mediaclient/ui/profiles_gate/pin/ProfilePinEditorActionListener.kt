/*
 * Handles the keyboard action key for the PIN field and acts only on IME_ACTION_DONE, reading the
 * in-progress flag, the profile id and the view model from ProfilePinDialogFragment.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Listens for DONE editor events on the keyboard and submits the PIN when its length is >= 4.
 * Consumes the event while a submission is in progress or the PIN is too short.
 */
internal class ProfilePinEditorActionListener(
    private val fragment: ProfilePinDialogFragment
): TextView.OnEditorActionListener{
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        if (fragment.inProgress) return true

        textView?.text.toString().let {
            // check if the input is valid
            if (it.length < 4) {
                // A 3-character PIN such as "123" is consumed here, and selectProfile is never
                // called.
                return true
            }

            if (fragment.activity != null && fragment.profileId != null) {
                fragment.viewModel?.selectProfile(fragment.profileId!!, it.toString())
            }
        }
        // After a submit, or when the activity or profileId is missing, returning false leaves the
        // DONE action to its default handling.
        return false
    }

}
