/*
 * Drives the handle screen. Each edit is validated locally, and a valid handle starts an
 * availability check in IdentityViewModel. The view model's events return through onEvent, which
 * enables Save, sets the status text or finishes. The result stays RESULT_CANCELED unless the
 * set-handle event reports Ok.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus

/**
 * Game handle creation and change: the typed handle is checked (length and pattern from the
 * profile's handle rules, then availability on the server) and Save sets it. RESULT_OK when a
 * handle was set, RESULT_CANCELED otherwise.
 */
class IdentityActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    private lateinit var viewModel: IdentityViewModel
    private lateinit var input: EditText
    private lateinit var status: TextView
    private lateinit var save: Button
    private lateinit var loading: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // This is set first, so back, a Finish event or a failed save all report cancellation.
        setResult(RESULT_CANCELED)
        input = findViewById<EditText>(R.id.handle_input)!!
        status = findViewById<TextView>(R.id.handle_status)!!
        save = findViewById<Button>(R.id.handle_save)!!
        loading = findViewById<View>(R.id.loading_view)!!
        // A hand-written factory is needed because IdentityViewModel takes an IdentityRepository
        // argument.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(IdentityRepository()) as T
        })[IdentityViewModel::class.java]

        // Prefills the existing handle only while the field is empty, so typed text is never
        // overwritten. LiveData delivers after onCreate, so the text watcher below then checks the
        // prefilled handle as if it were typed.
        viewModel.profile.observe(this) { profile -> profile.fullHandle?.let { if (input.text.isEmpty()) input.setText(it) } }
        viewModel.uiEvents.observe(this) { event -> onEvent(event) }
        input.doAfterTextChanged { onHandleTyped(it?.toString().orEmpty()) }
        save.setOnClickListener {
            save.isEnabled = false
            loading.visibility = View.VISIBLE
            viewModel.setHandle(input.text.toString())
        }
        viewModel.fetchProfilesList()
    }

    private fun onHandleTyped(handle: String) {
        // Save stays disabled after every edit until an availability result for this exact text
        // enables it.
        save.isEnabled = false
        // For example, with limits of 3 and 16, "ab" fails the length check, so any pending server
        // check is cancelled. The regex must match the whole string.
        if (handle.length < viewModel.minLength || handle.length > viewModel.maxLength || !viewModel.regex.matches(handle)) {
            viewModel.cancelHandleAvailabilityCheck()
            status.text = getString(R.string.identity_handle_invalid, viewModel.minLength, viewModel.maxLength)
            return
        }
        status.text = ""
        viewModel.checkHandleAvailability(handle)
    }

    private fun onEvent(event: IdentityViewModel.Event) {
        loading.visibility = View.GONE
        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // Drops a result for text that has since changed, so a slow reply for "abc" cannot
                // enable Save once the field reads "abcd".
                if (event.handle != input.text.toString()) return
                // A null status counts as unavailable and falls through to the generic error text.
                val available = event.status?.NoConnectionError() == HandleStatus.Ok
                save.isEnabled = available
                status.text = when {
                    available -> getString(R.string.identity_handle_available, event.handle)
                    event.status?.NoConnectionError() == HandleStatus.Unavailable -> getString(R.string.identity_handle_not_available, event.handle)
                    else -> getString(R.string.identity_handle_error)
                }
            }
            is IdentityViewModel.Event.SetHandleResult -> {
                if (event.status?.NoConnectionError() == HandleStatus.Ok) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // A failed save re-enables Save so the same handle can be retried.
                    save.isEnabled = true
                    status.text = getString(R.string.identity_handle_error)
                }
            }
            IdentityViewModel.Event.Finish -> finish()
            IdentityViewModel.Event.Error -> status.text = getString(R.string.identity_handle_error)
            IdentityViewModel.Event.Loading -> loading.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The caller receives this request code together with the result set by this activity.
         */
        const val PROFILE_HANDLE_CREATION_REQUEST_CODE = 1001

        fun startIdentityCreationActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, IdentityActivity::class.java), PROFILE_HANDLE_CREATION_REQUEST_CODE)
        }
    }
}
