/*
 * Shows the first sign-in dialog, whose button asks the shared SdkAuthViewModel to show the login
 * form.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R

/** The first sign-in dialog: what signing in is for, and the button that opens the login form. */
class WelcomeDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Taken from the activity's store, so the button posts to the same view model the activity
        // observes.
        val viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory())[SdkAuthViewModel::class.java]
        // The positive button only posts the LOGIN event; the dialog itself opens nothing.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.welcome_title)
            .setMessage(R.string.welcome_message)
            .setPositiveButton(R.string.login_button) { _, _ -> viewModel.showLogin() }
            .create()
    }

    companion object {
        const val TAG = "WelcomeDialogFragment_TAG"
    }
}
