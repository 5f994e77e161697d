/*
 * Runs a sign-in dialog that collects an email or phone identifier and a password, checks them
 * locally, gets a reCAPTCHA result and passes everything to a shared SdkAuthViewModel to log in.
 * The view model comes from the host activity, so it outlives the dialog. Its navigateTo events go
 * to onEvent, which turns failure statuses into inline field errors through showError, and its
 * currentCountryCode changes go to updateCountryCode. onCreateView must run before onViewCreated,
 * because the latter reads every widget from binding, and onDestroyView clears binding again.
 * While a login is pending, attemptLogin swaps the form for a progress view until reset is called.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.service.user.AuthFailureError
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.Request
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Most widget references are cached in nullable fields during onViewCreated, so every later method
 * uses safe calls and does nothing once a view is missing.
 */
class LoginDialogFragment : AppCompatDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` reads in onCreateView and
     * onViewCreated rely on that window.
     */
    private var binding: Request? = null
    /**
     * Stays null if the fragment had no activity in onCreateView; then login requests, error
     * events and country updates are all skipped through the safe calls.
     */
    internal var viewModel: SdkAuthViewModel? = null
    private var progressContainer: View? = null
    private var progressBar: ProgressBar? = null
    internal var optionOneButton: NetflixTextButton? = null
    internal  var optionTwoButton: NetflixTextButton? = null
    private var rootLayout: View? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    internal  var showOptionsButton: NetflixTextButton? = null
    /**
     * Built from the activity in onViewCreated. While it is null, the login call inside
     * attemptLogin is never reached, because that call lives in its callback.
     */
    private var recaptchaManager: RecaptchaManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = Request.NoConnectionError(inflater, container)
        // A transparent window background lets only the inflated layout's own shape show around
        // the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val parentActivity = activity
        if (parentActivity != null) {
            // Keying the provider on the activity rather than the fragment means every fragment of
            // that activity that asks the same way gets the same view model instance.
            viewModel = ViewModelProvider(
                parentActivity, SdkAuthViewModelFactory()
            ).get(SdkAuthViewModel::class.java).also {
                // Observed with the fragment as lifecycle owner, so events keep arriving while the
                // fragment is started, even across view recreation.
                it.navigateTo?.observe(this, Observer<SdkAuthViewModel.Event> { event ->
                    onEvent(
                        event
                    )
                })
            }
            // Null emissions are ignored; each non-null country entry passes its id on, which
            // refreshes the stored codes and the flag.
            viewModel?.currentCountryCode?.observe(this, Observer { code ->
                code?.let {
                    updateCountryCode(it.id)
                }
            })
        }
        return binding!!.AuthFailureError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references alive after the view hierarchy is
        // destroyed.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Within this class the flag is only written here and in onResume and logged; it does not
        // gate any other call.
        isPaused = true
        Log.NetworkError(TAG, "Login is paused" + isPaused)
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Focus goes back to the email field each time the dialog comes back to the foreground.
        emailInput?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widgets are copied out of the binding once, so later methods never touch binding
        // directly.
        emailInput = binding!!.ParseError.Request
        passwordInput = binding!!.ParseError.values
        emailFieldContainer = binding!!.ParseError.AuthFailureError
        passwordFieldContainer = binding!!.ParseError.ServerError

        rootLayout = binding!!.ParseError.JSONException().apply {
            setMinWidth(resources.getDimensionPixelOffset(R.dimen.login_dialog_width))
        }

        optionOneButton = binding!!.ParseError.NoConnectionError
        optionTwoButton = binding!!.ParseError.JSONException

        // The progress container is taken from the binding, while the progress bar itself is
        // looked up by id inside the root view.
        progressContainer = binding!!.AuthFailureError
        progressBar = binding!!.AuthFailureError().findViewById<ProgressBar>(R.id.loading_view)
        progressText = binding!!.JSONException

        togglePasswordButton = binding!!.ParseError.EventSender
        passwordErrorView = binding!!.ParseError.valueOf
        emailErrorView = binding!!.ParseError.NetworkError

        recaptchaDisclaimer = binding!!.ParseError.TimeoutError
        showOptionsButton = binding!!.ParseError.send
        // The picker may be null in this layout; when present, tapping it opens the country
        // selector.
        countryFlagPicker = binding!!.ParseError.ParseError?.apply {
            setOnClickListener { showCountrySelector() }
        }

        // The focus listeners fire only on changes, so the selected state is synced once by hand
        // after the initial focus request.
        emailInput?.requestFocus()
        onEmailFocusChanged(emailInput?.hasFocus() == true)
        emailInput?.setOnFocusChangeListener { _, hasFocus ->
            onEmailFocusChanged(
                hasFocus
            )
        }
        onPasswordFocusChanged()

        passwordInput?.setOnFocusChangeListener { _, _ ->
            onPasswordFocusChanged()
        }

        emailInput?.addTextChangedListener(EmailTextWatcher(this))
        passwordInput?.let { input ->
            input.setOnEditorActionListener(
                PasswordEditorActionListener(
                    this
                )
            )
            input.addTextChangedListener(PasswordTextWatcher(this))
        }

        togglePasswordButton?.setOnClickListener {
            togglePasswordVisibility()
        }

        // This is the same view stored as optionOneButton, and it triggers login; the view stored
        // as optionTwoButton opens the login help page.
        binding!!.ParseError.NoConnectionError.setOnClickListener {
            onLoginClick()
        }
        binding!!.ParseError.JSONException.setOnClickListener {
            openLoginHelp()
        }

        binding!!.ParseError.`Request$ResourceLocationType`.setOnClickListener {
            openHelp()
        }

        recaptchaManager = activity?.let {
            RecaptchaManager(
                it
            )
        }
        // The disclaimer shows only when the manager exists and reports canDoRecaptcha true; a
        // null manager compares as not true and hides it.
        recaptchaDisclaimer?.apply {
            visibility = if (recaptchaManager?.canDoRecaptcha() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            onExpandListener = RecaptchaExpandListener(this@LoginDialogFragment)
        }

        showOptionsButton?.setOnClickListener {
            showAdvancedOptions()
        }
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        emailFieldContainer?.setSelected(hasFocus)
    }

    private fun onPasswordFocusChanged() {
        passwordFieldContainer?.setSelected(passwordInput?.hasFocus() == true)
    }

    /**
     * A password under MIN_PASSWORD_CHARS, for example "abc" with 3 characters, first gets the
     * error background, focus and an accessibility delegate. attemptLogin is still called and
     * repeats its own checks.
     */
    private fun onLoginClick() {
        if (passwordInput?.text.toString().length < MIN_PASSWORD_CHARS) {
            passwordErrorView?.visibility = View.VISIBLE
            passwordFieldContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordFieldContainer?.requestFocus()
            passwordInput?.accessibilityDelegate =
                PasswordErrorAccessibilityDelegate(this)
        }
        attemptLogin()
    }

    /**
     * true shows the container and spinner and hides the form; false does the reverse, so the two
     * are never visible together.
     */
    private fun showProgress(show: Boolean) {
        progressContainer?.setVisibility(if (show) View.VISIBLE else View.GONE)
        progressBar?.setVisibility(if (show) View.VISIBLE else View.GONE)
        rootLayout?.setVisibility(if (show) View.GONE else View.VISIBLE)
    }

    /**
     * Checks the password first and the email second. The last failing field wins focus, so when
     * both fail the email field gets it. No login request is sent unless both checks pass.
     */
    internal fun attemptLogin() {
        // Reset errors.
        emailInput?.setError(null)
        passwordInput?.setError(null)

        // Store values at the time of the login attempt.
        val email = emailInput?.text.toString()
        emailText = email
        val password = passwordInput?.text.toString()
        var cancel = false
        var focusView: View? = null

        // Fails when the helper check on the password is true or the length is below
        // MIN_PASSWORD_CHARS; "abcd" has 4 characters and passes the length test.
        if (StringUtils.AuthFailureError(password) || password.length < MIN_PASSWORD_CHARS) {
            passwordErrorView?.text = getString(R.string.label_password_inline_error)
            passwordErrorView?.visibility = View.VISIBLE
            focusView = passwordInput
            cancel = true
        }

        if (StringUtils.AuthFailureError(email)) {
            emailErrorView?.text = getString(R.string.invalid_email)
            emailErrorView?.visibility = View.VISIBLE
            focusView = emailInput
            cancel = true
        }

        if (cancel) {
            Log.AuthFailureError(TAG, "There was an error - skipping login and showing error msg")
            focusView?.requestFocus()
        } else {
            progressText?.setText(R.string.login_progress_signing_in)

            // The keyboard is dismissed before the form is hidden, so it does not stay over the
            // progress view.
            passwordInput?.let { input ->
                val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    input.windowToken, 0
                )
            }
            showProgress(true)
            Log.AuthFailureError(
                TAG,
                "can we do recaptcha:" + recaptchaManager?.canDoRecaptcha()
            )
            // The email and password captured above are used inside the callback, so edits made
            // while the reCAPTCHA result is pending do not change what is sent.
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback() {
                override fun onRecaptchaResponse(recaptchaResponse: RecaptchaManager.RecaptchaResponse) {
                    // The country values are whatever updateCountryCode last stored, or null if it
                    // has never run; the reCAPTCHA response time, token and error are forwarded
                    // unchanged.
                    viewModel?.login(
                        LoginParams(
                            email,
                            password,
                            formattedCountryCode,
                            countryCode,
                            false,
                            recaptchaResponse.responseTime,
                            recaptchaResponse.token,
                            recaptchaResponse.error, AuthFailureError.SIZE_320
                        )
                    )
                }
            })
        }
    }

    /**
     * Returns early without an activity, or when a selector is already shown under the same tag,
     * so repeated taps open only one. It preselects the observed country id, falling back to the
     * app locale.
     */
    private fun showCountrySelector() {
        val parentActivity = activity ?: return
        val fm = parentActivity.supportFragmentManager
        val tag = "CountrySelectorTakeoverDialogFragment"
        val prev = fm.findFragmentByTag(tag)
        if (prev != null) {
            return
        }
        val selectedCode =
            viewModel?.currentCountryCode?.value?.id ?: viewModel?.getCurrentAppLocale(
                parentActivity
            )?.ParseError()
        CountrySelectorTakeoverDialogFragment.newInstance(selectedCode)
            .show(parentActivity.supportFragmentManager, tag)
    }

    /**
     * Brings the form back after a login attempt; nothing in this class calls it, so the caller
     * ends the progress state.
     */
    fun reset() {
        showProgress(false)
    }

    /**
     * Only ShowError is handled. A null status falls back to NoConnectionError.NoConnectionError.
     * Three statuses map to StatusCode values for inline errors, and every ShowError is logged as
     * a failed password sign-in, whether or not it was mapped.
     */
    private fun onEvent(event: SdkAuthViewModel.Event) {
        when (event) {
            is SdkAuthViewModel.Event.ShowError -> {
                val status = event.status ?: NoConnectionError.NoConnectionError

                when (status) {
                    NoConnectionError.flushPriorityEvent ->
                        showError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
                    NoConnectionError.alertSender ->
                        showError(StatusCode.ERROR_INCORRECT_PASSWORD)
                    NoConnectionError.snapshot ->
                        showError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
                }

                // The error details carry the status's numeric and named forms taken through
                // ParseError().
                Logger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            status.ParseError().AuthFailureError().toString(),
                            status.ParseError().name,
                            true,
                            null,
                            null
                        ),
                        AuthType.password
                    )
                )
            }
        }
    }

    /**
     * Each branch sets the error text, error background, accessibility delegate and focus on the
     * matching field: unknown email goes to the email field, wrong or missing password to the
     * password field, and phone errors to the email field with phone wording. Other codes are only
     * logged.
     */
    private fun showError(status: StatusCode) {
        when (status) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                emailErrorView?.visibility = View.VISIBLE
                emailFieldContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailErrorView?.setText(R.string.error_account_not_found_email_inline)
                emailInput?.accessibilityDelegate =
                    LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_account_not_found_email_inline),
                        resources.getString(R.string.login_email_or_phone_label)
                    )
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_INCORRECT_PASSWORD,
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                passwordErrorView?.visibility = View.VISIBLE
                passwordFieldContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordErrorView?.setText(R.string.error_incorrect_password_inline)
                passwordInput?.accessibilityDelegate =
                    LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_incorrect_password_inline),
                        resources.getString(R.string.login_password_label)
                    )
                passwordInput?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE,
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                emailErrorView?.visibility = View.VISIBLE
                emailFieldContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailErrorView?.setText(R.string.error_account_not_found_phone_inline)
                emailInput?.accessibilityDelegate =
                    LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_account_not_found_phone_inline),
                        resources.getString(R.string.login_email_or_phone_label)
                    )
                emailInput?.requestFocus()
            }
            else -> Log.NetworkError(TAG, "Unhanlded Status code: " + status.name)
        }
    }

    /**
     * The intent is started only when an activity exists and some app can handle the VIEW intent,
     * so startActivity is never called without a handler.
     */
    private fun openHelp() {
        val helpIntent = Intent(
            Intent.ACTION_VIEW,
            HELP_URL
        )
        if (activity != null && helpIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(helpIntent)
        }
    }

    /**
     * Uses the same guard as openHelp, only with the login help address.
     */
    private fun openLoginHelp() {
        val helpIntent = Intent(
            Intent.ACTION_VIEW,
            LOGIN_HELP_URL
        )
        if (activity != null && helpIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(helpIntent)
        }
    }

    /**
     * Sets countryCode before the lookup. The code must match a loaded country ignoring case, for
     * example "us" against "US", because first throws NoSuchElementException when nothing matches.
     * If the country list is not loaded yet, phoneCode stays null and formattedCountryCode becomes
     * null.
     */
    private fun updateCountryCode(code: String) {
        countryCode = code
        var phoneCodes: List<NgpLoginConfigurationQuery.JSONException>? = null
        var phoneCode: NgpLoginConfigurationQuery.JSONException? = null
        phoneCodes = viewModel?.countries?.value
        phoneCode = phoneCodes?.firstOrNull {
            code.equals(
                it.AuthFailureError(),
                ignoreCase = true
            )
        }
        val countryId = phoneCode?.AuthFailureError()
        // Missing parts of the matched entry become empty strings, and PhoneCode builds the
        // formatted value from the id and those strings.
        formattedCountryCode = if (phoneCode != null && countryId != null) {
            PhoneCode(
                countryId,
                phoneCode.NetworkError() ?: "",
                phoneCode.JSONException()?.NoConnectionError() ?: ""
            )
                .formattedCountryCode
        } else null
        countryFlagPicker?.updateFlag(code)
    }

    // Digits and common phone punctuation only, more than one character
    internal fun isValidPhoneInput(input: String): Boolean {
        // "+1" and "(555) 123" pass, "5" fails on length 1, and "a1" fails the pattern.
        return Regex("^[\\d+().\\- ]+$").matches(input) && input.length > 1
    }

    /**
     * Hiding the flag picker is the only change this makes.
     */
    internal fun switchToEmailUI() {
        countryFlagPicker?.visibility = View.GONE
    }

    /**
     * Takes the region from the app locale, if available, as the current country before showing
     * the picker.
     */
    internal fun switchToPhoneNumberUI() {
        context?.let { ctx ->
            viewModel?.getCurrentAppLocale(ctx)?.ParseError()?.let { region ->
                updateCountryCode(region)
            }
        }
        countryFlagPicker?.visibility = View.VISIBLE
    }

    /**
     * A null transformation method shows plain text and PasswordTransformationMethod masks it
     * again. The cursor is moved to the end after each switch so typing continues after the last
     * character, and the button label and isPasswordVisible are flipped to match.
     */
    private fun togglePasswordVisibility() {
        if (!isPasswordVisible) {
            passwordInput?.transformationMethod = null
            passwordInput?.text?.let {
                passwordInput?.setSelection(it.length)
            }
            togglePasswordButton?.setText(getString(R.string.login_password_hide_label))
            isPasswordVisible = true
        } else {
            passwordInput?.transformationMethod = PasswordTransformationMethod()
            passwordInput?.text?.let {
                passwordInput?.setSelection(it.length)
            }
            togglePasswordButton?.setText(getString(R.string.login_password_show_label))
            isPasswordVisible = false
        }
    }

    /**
     * Shows both input containers and both option buttons, hides the button that revealed them,
     * and sets up the disclaimer's learn-more link.
     */
    private fun showAdvancedOptions() {
        emailFieldContainer?.visibility = View.VISIBLE
        passwordFieldContainer?.visibility = View.VISIBLE
        optionOneButton?.visibility = View.VISIBLE
        optionTwoButton?.visibility = View.VISIBLE
        showOptionsButton?.visibility = View.GONE
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    private var emailInput: EditText? = null
    internal var passwordInput: EditText? = null
    internal var emailFieldContainer: View? = null
    internal var passwordFieldContainer: View? = null
    /**
     * Holds the email read by the most recent attemptLogin; it is not read in this class.
     */
    private var emailText: String? = null
    /**
     * Raw country id from the last updateCountryCode, sent in LoginParams.
     */
    private var countryCode: String? = null
    /**
     * Formatted value built by PhoneCode, or null when no matching country entry was found.
     */
    private var formattedCountryCode: String? = null
    internal var togglePasswordButton: NetflixTextButton? = null
    /**
     * Tracks whether the password is shown in plain text; togglePasswordVisibility is the only
     * writer.
     */
    private var isPasswordVisible = false
    internal var emailErrorView: TextView? = null
    internal var passwordErrorView: TextView? = null
    private var progressText: TextView? = null
    private var isPaused = false
    internal var countryFlagPicker: CountryFlagPicker? = null

    /**
     * Replaces what accessibility services read for the field: the node text becomes the error
     * message and the hint becomes the field label.
     */
    class LoginErrorAccessibilityDelegate(
        private val errorText: String,
        private val hintText: String
    ) : View.AccessibilityDelegate() {

        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    companion object {
        val TAG = "LoginFragment_TAG"
        val LOGIN_HELP_URL: Uri = Uri.parse("http://www.vendor.example/loginhelp?appsource=android")
        private val HELP_URL: Uri = Uri.parse("http://www.vendor.example/help?appsource=android")
        /**
         * Shared by onLoginClick and attemptLogin, so both apply the same length rule.
         */
        const val MIN_PASSWORD_CHARS = 4
    }
}
