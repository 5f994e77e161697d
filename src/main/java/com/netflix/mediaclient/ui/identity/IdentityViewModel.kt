/*
 * Holds the state for choosing a public handle: it loads the main profile and its handle rules,
 * checks a typed handle's availability and saves the chosen handle, exposing results to the UI as
 * LiveData. fetchProfilesList feeds handleResponse, which sets the length limits and regex and
 * then publishes the profile; setHandle's logging session needs that profile to be present.
 * Availability checks and handle saves each run in a viewModelScope job that waits 300 ms and is
 * cancelled by the next call, so rapid calls collapse to the last one. Each request is wrapped in
 * a Logger session that starts before the request and ends with its outcome, or is cancelled when
 * superseded or when the model is cleared.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {

    /**
     * Result events pair the handle that was sent with the repository's result, which may be null,
     * so an observer knows which input a result belongs to.
     */
    sealed class Event {
        data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) : Event()
        data class HandleAvailabilityResult(val handle: String, val status: CheckHandleAvailabilityRequest.Result?) : Event()

        object Finish : Event()
        object Error : Event()
        object Loading : Event()
    }

    enum class HandleCheckError {
        NOT_AVAILABLE, // some user already has this handle, choose another one
        INVALID_CHAR, // the user has chosen a character that we do not accept
        MAX_COUNT_EXCEEDED, // Maximum input length encountered
        TOO_SHORT_COUNT, // input is shorter than the minimum length
        HIDE_ERROR, // hide the error completely
    }

    companion object {
        const val TAG = "IdentityViewModel_TAG"
        const val MAX_LENGTH = 16
        const val MIN_LENGTH = 3
        /**
         * Used when the profile gives no pattern: anchored, it accepts 3 to 16 Latin-script
         * letters or digits, the same bounds as MIN_LENGTH and MAX_LENGTH, so "abc12" matches
         * while "ab" or a 17-character string does not.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}\$"
    }

    private val mutableUiEvents = MutableLiveData<Event>()

    val uiEvents: LiveData<Event>
        get() = mutableUiEvents

    private val mutableProfile = MutableLiveData<UserProfile>()

    val profile: LiveData<UserProfile>
        get() = mutableProfile

    // defaults
    var minLength: Int = MIN_LENGTH
    /**
     * These start at the defaults and are replaced by handleResponse once a main profile arrives.
     */
    var maxLength: Int = MAX_LENGTH
    var regex: Regex = FALLBACK_REGEX.toRegex()

    /**
     * Kept so the next call can cancel the previous one; each job covers the debounce delay plus
     * the request.
     */
    private var handleCheckJob: Job? = null
    private var setHandleJob: Job? = null

    // ----------------------------------------------------------
    // CL reporting, SetHandle
    private var editProfileSessionId: Long? = null
    /**
     * The session id and the request it was started with are set and cleared together; the request
     * is needed again to build ActionFailed on failure.
     */
    private var editProfileRequest: EditProfile? = null

    private fun startEditProfileCLSession(handle: String) {
        // Only one edit-profile session is open at a time; a leftover one is cancelled rather than
        // ended with a result.
        if (editProfileSessionId != null) {
            endEditProfileCLSession(null, true)
        }
        // With no profile loaded yet no session starts, and the later end call finds no id and
        // does nothing.
        profile.value?.let { userProfile ->
            val settings = ProfileSettings(
                    null,
                    null,
                    handle,
                    null,
                    null,
                    null,
                    null,
                    null)

            val editProfile = EditProfile(
                    AppView.letsPlayButton,
                    userProfile.profileGuid,
                    null,
                    settings,
                    null,
                    null)
            editProfileRequest = editProfile
            editProfileSessionId = Logger.startSession(editProfile)

            Log.d(TAG, "startEditProfileCLSession: $editProfileSessionId")
        }
    }

    private fun endEditProfileCLSession(result: SetHandleRequest.Result?, cancel: Boolean) {
        editProfileSessionId?.let {
            // Branches are tried in order: cancel wins over any result; a result whose
            // NoConnectionError() is HandleStatus.Ok ends as success; otherwise, including a null
            // result, it ends as ActionFailed carrying result?.NetworkError()?.AuthFailureError(),
            // which is null for a null result.
            when {
                cancel -> {
                    // cancel -> just close the session without logging a result
                    Logger.cancelSession(it)
                    Log.d(TAG, "endEditProfileCLSession: cancelled")
                }
                result?.NoConnectionError() == HandleStatus.Ok -> {
                    // end with OK result
                    Logger.endSession(it)
                    Log.d(TAG, "endEditProfileCLSession: OK")
                }
                editProfileRequest != null -> {
                    // end with failure
                    Logger.endSession(ActionFailed(editProfileRequest!!, result?.NetworkError()?.errorCode))
                    Log.d(TAG, "endEditProfileCLSession: action failed ${result?.NetworkError()?.errorCode}")
                }
            }
            // Clearing both fields makes a repeated end call a no-op.
            editProfileSessionId = null
            editProfileRequest = null
        }
    }

    // ----------------------------------------------------------
    // CL reporting, CheckHandleAvailability
    private var validateInputSessionId: Long? = null
    private var validateInputRequest: ValidateInput? = null

    fun startValidateInputCLSession() {
        // Only one validate-input session is open at a time; an older one is cancelled, not ended.
        if (validateInputSessionId != null) {
            endValidateInputCLSession(cancel = true)
        }
        val validateInput = ValidateInput(
                null,
                InputKind.publicHandle,
                null,
                null,
                null)
        validateInputRequest = validateInput
        validateInputSessionId = Logger.startSession(validateInput)
        Log.d(TAG, "startValidateInputCLSession $validateInputSessionId")
    }

    fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result? = null, cancel: Boolean = false) {
        validateInputSessionId?.let {
            when {
                cancel -> {
                    // cancel -> just close the session without logging a result
                    Logger.cancelSession(it)
                    Log.d(TAG, "endValidateInputCLSession: cancelled")
                }
                result?.NoConnectionError() == HandleStatus.Ok -> {
                    // end with OK result
                    Logger.endSession(it)
                    Log.d(TAG, "endValidateInputCLSession: OK")
                }
                // On failure the status falls back to the PUBLIC_HANDLE_UNAVAILABLE_ERROR code as
                // a string when the result gives none, such as a null result.
                validateInputRequest != null -> {
                    // end with failure
                    val status = result?.NetworkError()?.errorCode
                        ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.AuthFailureError().toString()
                    Logger.endSession(ValidateInputRejected(validateInputRequest!!, status))
                    Log.d(TAG, "endValidateInputCLSession: rejected $status")
                }
            }
        }
        // Unlike the edit-profile variant, these are cleared even when no session was open.
        validateInputSessionId = null
        validateInputRequest = null
    }

    // ----------------------------------------------------------
    // business logic

    override fun onCleared() {
        super.onCleared()
        // Cancels any open sessions so none outlives the model; the framework cancels
        // viewModelScope jobs on clear.
        endValidateInputCLSession(cancel = true)
        endEditProfileCLSession(null, true)
    }

    /**
     * Handle the server's response for the Identity feature configuration (profiles list). On a failed status an Error is reported
     * to the observers via MutableLiveData
     *
     * @param status            the original status
     * @param profiles          the list of user's profiles
     * @param mainUserProfile   the user's main profile
     */
    private fun handleResponse(
            status: Status?,
            profiles: List<UserProfile>,
            mainUserProfile: UserProfile?
    ) {
        // A status equal to NoConnectionError.resetState counts as failure: Error is posted and no
        // limits or profile are updated.
        if (status == NoConnectionError.resetState) {
            // error
            mutableUiEvents.value = Event.Error
            return
        }
        // adjust the values from the main user profile's handle configuration, or fall back to the defaults
        mainUserProfile?.let {
            // A null main profile leaves the current limits and profile untouched. Each missing
            // config value falls back on its own, e.g. maxLength 20 with no minLength gives 3..20.
            val handleConfiguration = it.handleConfiguration
            minLength = handleConfiguration?.minLength?.takeIf { it > 0 } ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength?.takeIf { it > 0 } ?: MAX_LENGTH
            // If the pattern fails to compile, the catch keeps whatever regex was set before,
            // which is the fallback on first load.
            try {
                regex = (handleConfiguration?.pattern ?: FALLBACK_REGEX).toRegex()
            } catch (e: Exception) {
                // shouldn't happen but protect from invalid regex format
                Log.e(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
            }
            // Published last, so observers see the profile only after the limits and regex it
            // implies are set.
            mutableProfile.value = it
        }
    }

    /**
     * Fetch the user's profile list
     */
    fun fetchProfilesList() {
        // The repository calls handleResponse back with the status, profile list and main profile;
        // the list is not used there.
        repository.getProfilesList(::handleResponse)
    }

    /**
     * Check the availability of user's desired public handle
     * @param handle A handle string, may be an empty string
     */
    fun checkHandleAvailability(handle: String) {
        // Cancels the previous job and its session, so only the latest handle is checked.
        cancelHandleAvailabilityCheck()
        handleCheckJob = viewModelScope.launch {
            // Debounce: a call arriving within 300 ms cancels this job during the delay, before
            // any session or request starts; typing "a", "ab", "abc" quickly checks only "abc".
            delay(300)
            startValidateInputCLSession()
            repository.checkHandleAvailability(handle).also { result ->
                endValidateInputCLSession(result, false) // log service response or, alternatively, a service error
                // The session is ended even after cancellation, but if a cancel already closed it
                // the id is null and nothing is logged; the isActive check keeps a superseded
                // result from being posted.
                if (isActive) {
                    mutableUiEvents.value = Event.HandleAvailabilityResult(handle, result)
                }
            }
        }
    }

    /**
     * Set user-selected handle for the user's main profile
     * @param handle The desired handle
     */
    fun setHandle(handle: String) {
        // Cancels an open edit-profile session first, since the job replaced below may have
        // started one.
        endEditProfileCLSession(null, true)

        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            // Same 300 ms debounce as the availability check; the session starts only after it,
            // with the handle recorded in ProfileSettings.
            delay(300)
            startEditProfileCLSession(handle)
            repository.setHandle(handle).also { result ->
                endEditProfileCLSession(result, false) // log service response or, alternatively, a service error
                // Posted only if this job was neither superseded nor cleared.
                if (isActive) {
                    mutableUiEvents.value = Event.SetHandleResult(handle, result)
                }
            }
        }
    }

    /**
     * Cancel a pending handle availability check and its CL session
     */
    fun cancelHandleAvailabilityCheck() {
        // Cancelling the session before the job means a later end call from the interrupted job
        // finds no id and logs nothing.
        endValidateInputCLSession(cancel = true)
        handleCheckJob?.cancel()
    }

    /**
     * Create an AlertFields object carrying the given error code for CL
     * @param errorCode the error code
     */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
        // Only the error-code slot is filled; all other fields are null.
        return AlertFields(null, null, errorCode, null, null)
    }


}
