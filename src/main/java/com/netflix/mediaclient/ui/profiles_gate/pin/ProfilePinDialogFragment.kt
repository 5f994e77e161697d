/*
 * Shows a PIN entry dialog for one profile, whose id comes from the arguments set in newInstance.
 * onCreateView reads that id, takes the ProfilePinViewModel from the hosting activity, attaches
 * ProfilePinEditorActionListener and ProfilePinTextWatcher to the PIN field, and asks for the soft
 * keyboard. Those helpers read inProgress, profileId, viewModel, pinEditText and errorIcon
 * directly, which is why these members are internal. showProgress and handlePinError are the
 * public hooks that report a running or failed submission, and dismissing the dialog hides the
 * keyboard and cancels the selection on the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.ParseError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.send

class ProfilePinDialogFragment : AppCompatDialogFragment() {
    private var _binding: send? = null
    private var progressBar: ProgressBar? = null
    internal var errorIcon: ImageView? = null
    private var errorText: NetflixTextView? = null
    internal var pinEditText: EditText? = null
    internal var viewModel: ProfilePinViewModel? = null
    internal var profileId: String? = null
    /**
     * Changed only through showProgress. While it is true, both listeners ignore input, so a
     * second submission cannot start.
     */
    internal var inProgress = false

    companion object {
        const val TAG = "ProfilePinDialogFragment_TAG"
        private const val PROFILE_LOCK_URL = "http://www.streaming.example/profiles/lock/"

        /**
         * The id is kept in the arguments bundle under "profileId" and not in a field, so
         * onCreateView can still read it after the fragment is recreated.
         */
        fun newInstance(profileId: String) = ProfilePinDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("profileId", profileId)
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding keeps this send instance until onDestroyView, and every view used below comes
        // from it.
        _binding = send.JSONException(inflater, container)

        profileId = arguments?.getString("profileId")

        // The view model is scoped to the activity, so it is shared with the activity and outlives
        // this view. With no activity, viewModel stays null and the listeners' selectProfile calls
        // do nothing.
        activity?.let {
            viewModel = ViewModelProvider(
                it,
                ProfilePinViewModelFactory()
            )[ProfilePinViewModel::class.java]
        }

        pinEditText = _binding!!.AuthFailureError
        progressBar = _binding!!.ParseError
        errorIcon = _binding!!.NetworkError
        errorText = _binding!!.JSONException
        _binding!!.NoConnectionError.setOnClickListener {
            openProfileLock(it)
        }
        pinEditText?.setOnEditorActionListener(
            ProfilePinEditorActionListener(this)
        )
        pinEditText?.addTextChangedListener(
            ProfilePinTextWatcher(
                this
            )
        )
        // If the field has no focus yet, the keyboard waits for its focus change instead of
        // showing at once.
        showKeyboardForPin()
        return _binding!!.NoConnectionError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden through the PIN field's window token. With no field or no
        // activity, this step is skipped.
        pinEditText?.let {
            val imm = activity?.let { activity ->
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            imm?.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
        // Every dismissal calls cancelPinSelection before the dialog's own dismiss handling,
        // whether or not a PIN was submitted.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    /**
     * Opens the profile lock page for the current profile, if an app can handle it.
     */
    private fun openProfileLock(view: View) {
        // The profile id is appended directly to PROFILE_LOCK_URL. The resolveActivity check keeps
        // startActivity from being called when no app can handle the intent, a case that would
        // otherwise throw ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(PROFILE_LOCK_URL + profileId))
        if (activity?.let { intent.resolveActivity(it.packageManager) } != null) {
            startActivity(intent)
        }
    }

    /**
     * Shows the soft keyboard for the PIN field, waiting for it to gain focus if needed.
     */
    private fun showKeyboardForPin() {
            pinEditText?.let {
                if (it.isFocused) {
                    showKeyboard(true, this, it)
                } else {
                    // Captured so that the focus listener passes the fragment to
                    // onPinFocusChanged, not the anonymous listener object.
                    val fragment = this
                    // The listener stays installed, so every later focus change also schedules a
                    // keyboard request. A loss of focus schedules one with hasFocus false, which
                    // does nothing.
                    it.setOnFocusChangeListener (object :
                        View.OnFocusChangeListener {
                        override fun onFocusChange(v: View, hasFocus: Boolean) {
                            onPinFocusChanged(it, fragment, v, hasFocus)
                        }
                    })
                    it.requestFocus()
                }
            }
    }

    private fun onPinFocusChanged(
        editText: EditText,
        fragment: ProfilePinDialogFragment,
        view: View,
        hasFocus: Boolean
    ) {
        // The keyboard call runs 100 ms later on the field's message queue, outside the focus
        // callback.
        editText.postDelayed({ showKeyboard(hasFocus, fragment, editText) }, 100L)
    }

    private fun showKeyboard(hasFocus: Boolean, fragment: ProfilePinDialogFragment, editText: EditText) {
        if (hasFocus) {
            val imm = fragment.activity?.let {
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showProgress(show: Boolean) {
        inProgress = show
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the field's space in the layout while the progress bar
        // shows.
        pinEditText?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun handlePinError(status: Status) {
        // Clearing the text fires ProfilePinTextWatcher. If inProgress is still true at that
        // moment, the watcher returns early, so the field is re-enabled here rather than by the
        // watcher. The showProgress(false) call below then lets the next typed PIN submit again.
        pinEditText?.text?.clear()
        pinEditText?.isEnabled = true
        errorText?.setText(R.string.label_pin_error)
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        // Focus and the keyboard return to the field so the user can retype at once.
        showKeyboardForPin()
        ParseError.AuthFailureError.JSONException(ErrorType.identity, status, true)
    }

}
