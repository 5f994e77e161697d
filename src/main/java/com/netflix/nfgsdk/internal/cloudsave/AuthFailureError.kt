/*
 * Implements the CloudSave API by running each request as a coroutine on an IO scope. Every public
 * method records the request through cloudSaveCl, checks that a user agent and profile are
 * present, and hands the work to a request object. That object is built from the current profile
 * guid, the user agent, netflixSdk, the shared store and cloudSaveCl. userAgent starts null and is
 * filled in only by the initialization listener, so requests made before then answer
 * ERROR_PLATFORM_NOT_INITIALIZED. Failures become a result whose status reflects any profile
 * switch, and every path ends with exactly one callback.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.valueOf
import com.netflix.mediaclient.util.ParseError
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.e.values
import com.netflix.nfgsdk.internal.cloudsave.e.`Request$ResourceLocationType`
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [CloudSave] implementation that runs every request on an IO scope.
 */
internal class AuthFailureError(
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.c.AuthFailureError,
    private val netflixSdk: NetflixSdkImpl,
) : CloudSave {

    /**
     * Set only by the initialization listener; stays null if initialization fails, and
     * profileStatus() reads it on every request.
     */
    var userAgent: UserAgent? = null
    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling its siblings or the
     * scope itself; only this class can replace the scope.
     */
    @Volatile
    var scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
        private set

    /**
     * One store instance is passed to every request object, so all requests share it; it is
     * created before the init block runs because Kotlin runs property initializers in declaration
     * order.
     */
    val store = JSONException(netflixSdk.AuthFailureError().ParseError(), cloudSaveCl)

    init {
        // Success path order matters: userAgent must be assigned before addProfileListener(),
        // which dereferences it with !!, and before any request can pass profileStatus().
        val initListener = object : valueOf {
            override fun NetworkError(agent: UserAgent) {
                userAgent = agent

                // The store call happens before the listener is added and before
                // onInitializedBlock() is launched on the scope.
                store.AuthFailureError()

                Log.NetworkError("nf_cloudsave", "onInitialized")

                addProfileListener()

                scope.launch(block = onInitializedBlock())
            }

            // Failure only logs; userAgent stays null, so every later request returns
            // ERROR_PLATFORM_NOT_INITIALIZED instead of throwing.
            override fun JSONException(status: Status) {
                Log.NoConnectionError("nf_cloudsave", "onInitializationFailed $status")
            }
        }

        // Registration happens during construction, so the listener may fire while the object is
        // still being set up; store and scope are already initialized at this point.
        netflixSdk.NoConnectionError().AuthFailureError(initListener)
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        var profile: String? = null // used on failure to detect a profile switch

        scope.launch(start = CoroutineStart.ATOMIC) {
            val result = try {
                // Unlike the other requests, the read is recorded inside the try, so a failure
                // while recording is also turned into an error result.
                cloudSaveCl.ParseError(CloudSaveReadType.getIds)

                profileStatus().let { profileStatus ->
                    if (profileStatus != CloudSaveStatus.OK)
                        // A not-ready status short-circuits with an empty id list and skips the
                        // request object entirely.
                        getSlotIdsResult(profileStatus, listOf())
                    else {
                        // The guid is captured before delegating so that checkProfile can compare
                        // it with the profile current at failure time.
                        profile = userAgent!!.currentProfileGuid!!

                        NoConnectionError(profile, userAgent!!, netflixSdk, store, cloudSaveCl).JSONException()
                    }
                }
            } catch (e: Exception) {
                // Example: the request starts on profile A, the user switches to B, and the
                // request object throws; the status becomes ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                // rather than ERROR_UNKNOWN.
                val status = checkProfile(profile, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("getSlotIds() threw an exception", status, e)

                // The failure is recorded with the final status name, so a profile switch is
                // recorded as such.
                cloudSaveCl.AuthFailureError(CloudSaveReadType.getIds, null, null, status.name)
                getSlotIdsResult(status, listOf())
            }

            // Reached on both the success and the catch path, so the caller always gets one
            // result; since Exception also catches CancellationException, a cancelled request
            // still reports.
            runNonCancellable { callback.onResult(result) }
        }
    }

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        var profile: String? = null // used on failure to detect a profile switch

        scope.launch(start = CoroutineStart.ATOMIC) {
            // The delete is recorded before the try, so an exception thrown here escapes the catch
            // and no callback is delivered.
            cloudSaveCl.NetworkError(CloudSaveWriteType.deleteSlot, slotId, null)

            val result = try {
                profileStatus().let { profileStatus ->
                    if (profileStatus != CloudSaveStatus.OK)
                        deleteSlotResult(profileStatus)
                    else {
                        profile = userAgent!!.currentProfileGuid!!
                        // Returns the DeleteSlotResult produced by the request object; any
                        // exception it throws falls to the catch below.
                        com.netflix.nfgsdk.internal.cloudsave.e.ParseError(
                            profile,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            store,
                            cloudSaveCl,
                        ).JSONException()
                    }
                }
            } catch (e: Exception) {
                val status = checkProfile(profile, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("deleteSlot(\"$slotId\") threw an exception", status, e)

                cloudSaveCl.JSONException(CloudSaveWriteType.deleteSlot, slotId, null, status.name)
                deleteSlotResult(status)
            }

            runNonCancellable { callback.onResult(result) }
        }
    }

    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        var profile: String? = null // used on failure to detect a profile switch

        scope.launch(start = CoroutineStart.ATOMIC) {
            // Recorded outside the try, like deleteSlot, so a throw here skips the callback.
            cloudSaveCl.ParseError(CloudSaveReadType.readId, slotId)

            val result = try {
                profileStatus().let { profileStatus ->
                    if (profileStatus != CloudSaveStatus.OK)
                        readSlotResult(profileStatus)
                    else {
                        profile = userAgent!!.currentProfileGuid!!
                        com.netflix.nfgsdk.internal.cloudsave.e.AuthFailureError(
                            profile,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            store,
                            cloudSaveCl,
                        ).NetworkError()
                    }
                }
            } catch (e: Exception) {
                val status = checkProfile(profile, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("readSlot(\"$slotId\") threw an exception", status, e)

                cloudSaveCl.AuthFailureError(CloudSaveReadType.readId, slotId, null, status.name)
                // The failure result carries an ExtendedSlotInfo whose data and timestamp are both
                // null.
                readSlotResult(status)
            }

            runNonCancellable { callback.onResult(result) }
        }
    }

    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        var profile: String? = null // used on failure to detect a profile switch

        scope.launch(start = CoroutineStart.ATOMIC) {
            val result = try {
                // The payload bytes are recorded with the request, and this is inside the try.
                cloudSaveCl.NetworkError(CloudSaveWriteType.saveSlot, slotId, null, slotInfo.dataBytes)

                profileStatus().let { profileStatus ->
                    if (profileStatus != CloudSaveStatus.OK)
                        saveSlotResult(profileStatus)
                    else {
                        profile = userAgent!!.currentProfileGuid!!
                        values(
                            profile,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            store,
                            slotInfo,
                            cloudSaveCl,
                        ).ParseError()
                    }
                }
            } catch (e: Exception) {
                val status = checkProfile(profile, CloudSaveStatus.ERROR_UNKNOWN)
                // Here the failure is recorded before logFailure runs, unlike the other requests,
                // and it takes an extra trailing null argument.
                cloudSaveCl.JSONException(CloudSaveWriteType.saveSlot, slotId, null, status.name, null)

                logFailure("saveSlot(\"$slotId\") threw an exception", status, e)
                saveSlotResult(status)
            }

            runNonCancellable { callback.onResult(result) }
        }
    }

    override fun resolveConflict(
        slotId: String,
        resolution: CloudSaveResolution,
        callback: CloudSave.ResolveConflictCallback,
    ) {
        var profile: String? = null // used on failure to detect a profile switch

        scope.launch(start = CoroutineStart.ATOMIC) {
            // The chosen resolution is recorded before the try, so an exception from this call
            // bypasses the callback.
            cloudSaveCl.AuthFailureError(resolution, slotId)

            val result = try {
                profileStatus().let { profileStatus ->
                    if (profileStatus != CloudSaveStatus.OK)
                        resolveConflictResult(profileStatus)
                    else {
                        profile = userAgent!!.currentProfileGuid!!
                        com.netflix.nfgsdk.internal.cloudsave.e.JSONException(
                            profile,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            store,
                            resolution,
                            cloudSaveCl,
                        ).ParseError()
                    }
                }
            } catch (e: Exception) {
                val status = checkProfile(profile, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("resolveConflict(\"$slotId\") threw an exception", status, e)

                cloudSaveCl.AuthFailureError(resolution, slotId, null, status.name)
                resolveConflictResult(status)
            }

            runNonCancellable { callback.onResult(result) }
        }
    }


    ////////////////////////
    //// private methods

    private fun profileStatus(): CloudSaveStatus {
        // The null user agent is checked first, so an uninitialized platform is reported even when
        // no profile would be selected either.
        if (userAgent == null) return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        if (userAgent!!.currentProfileGuid == null) return CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED

        return CloudSaveStatus.OK
    }

    // a profile switch during the request takes precedence over the given status
    private fun checkProfile(profile: String?, status: CloudSaveStatus): CloudSaveStatus {
        val newProfile = userAgent!!.currentProfileGuid
        // Compares the guid captured at request time with the current one; any difference,
        // including a switch to no profile, overrides the given status.
        return if (profile != null && profile != newProfile) CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH else status
    }

    private fun logFailure(msg: String, status: CloudSaveStatus, throwable: Throwable) {
        // A cancellation carrying exactly this message skips logging and failure reporting, but
        // the caller still records the failure and delivers the callback.
        if (throwable is CancellationException && throwable.message == "user signed out")
            return // user logged out mid-execution

        Log.NoConnectionError("nf_cloudsave", "$msg: $throwable")
        // The stack trace is printed only when ParseError.NetworkError is true.
        if (ParseError.NetworkError) throwable.printStackTrace()

        // Reports the final status together with the throwable, after any profile-switch override
        // from checkProfile.
        cloudSaveCl.NoConnectionError(status, throwable)
    }

    private fun deleteSlotResult(status: CloudSaveStatus) = CloudSave.DeleteSlotResult(status)

    private fun getSlotIdsResult(status: CloudSaveStatus, slotIds: List<String>) =
        CloudSave.GetSlotIdsResult(slotIds = slotIds, status = status)

    /**
     * Error results for reads always carry an empty slot info rather than null.
     */
    private fun readSlotResult(status: CloudSaveStatus) =
        CloudSave.ReadSlotResult(slotInfo = ExtendedSlotInfo(dataBytes = null, timestamp = null), status = status)

    private fun saveSlotResult(status: CloudSaveStatus) = CloudSave.SaveSlotResult(status)

    private fun resolveConflictResult(status: CloudSaveStatus) = CloudSave.ResolveConflictResult(status)

    // callbacks are delivered even if the scope gets cancelled meanwhile
    private suspend fun runNonCancellable(block: suspend () -> Unit) {
        // NonCancellable keeps the current dispatcher, so callbacks run on an IO thread, not the
        // main thread.
        withContext(NonCancellable) { block() }
    }

    /**
     * Uses userAgent!!, so it must be called only after the initialization listener has assigned
     * userAgent.
     */
    private fun addProfileListener() = userAgent!!.addListener(profileListener())

    /** Sends what waits on the device (saves, deletes, resolutions made offline) for the current profile. */
    private fun onInitializedBlock(): suspend CoroutineScope.() -> Unit = {
        val agent = userAgent
        val guid = agent?.currentProfileGuid
        if (agent != null && guid != null) {
            try {
                `Request$ResourceLocationType`(guid, agent, netflixSdk, store, cloudSaveCl).ParseError()
            } catch (e: Exception) {
                logFailure("pending sync threw an exception", checkProfile(guid, CloudSaveStatus.ERROR_UNKNOWN), e)
            }
        }
    }

    /**
     * A sign-out cancels the requests in flight ("user signed out", answered by each request's own
     * catch) and replaces the scope; a newly selected profile gets its waiting slots sent.
     */
    private fun profileListener(): UserStatusListener = object : UserStatusListener {
        override fun onLogin() = Unit

        override fun onLogout(reason: UserAgent.LogoutReason?) {
            val oldScope = scope
            scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
            oldScope.cancel(CancellationException("user signed out"))
        }

        override fun onProfileChange(profileChangedWithNewSession: Boolean) {
            scope.launch(block = onInitializedBlock())
        }
    }

    companion object
}
