/*
 * Serves the login configuration to callbacks, preferring an in-memory or persisted copy and
 * fetching from the network through one pending request at a time. Waiting callbacks are queued
 * under a lock. When a request ends, the queue is drained at once and the callbacks run later
 * through MainThreadUtils.NetworkError.post. A success is saved to memory and preferences before
 * notifying. A failure falls back to the saved copy and reports an error only when none exists.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import androidx.annotation.WorkerThread
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.NetworkError
import com.netflix.mediaclient.util.Request
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class LoginConfigRepository(
    private val context: Context,
    private val mslAgent: com.netflix.mediaclient.service.msl.NoConnectionError
) {
    /**
     * Guards creation of pendingRequest and the callbacks queue.
     */
    private val lock = Any()
    /**
     * Non-null while a fetch is in flight; fetchConfig starts a new one only when this is null,
     * and both completion paths reset it first.
     */
    private var pendingRequest: NetworkError? = null
    private var cachedData: NgpLoginConfigurationQuery.Data? = null
    private val tag = "nf_loginConfig"

    // The cached config is refreshed from the network only once
    private var refreshFromNetwork = true

    private val callbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()

    @WorkerThread
    private fun takeCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        val registered = mutableListOf<UserAgent.NgpLoginConfigCallback>()
        synchronized(lock) {
            registered.addAll(callbacks)
            callbacks.clear()
        }
        return registered
    }

    private fun notifyError(status: Status) {
        Log.AuthFailureError(tag, "notifyError $status")
        val registered = takeCallbacks()
        // Callbacks run in a later post, not on the thread that finished the request.
        MainThreadUtils.NetworkError.post {
            notifyCallbacksFail(registered, status)
        }
    }

    private fun notifyCallbacksFail(
        registered: List<UserAgent.NgpLoginConfigCallback>,
        status: Status
    ) {
        registered.forEach { callback -> callback.onLoginConfigFail(status) }
    }

    private fun fetchConfig() {
        synchronized(lock) {
            if (pendingRequest == null) {
                pendingRequest = NetworkError(
                    context,
                    mslAgent.JSONException(),
                    object : NetworkError.ParseError {
                        override fun JSONException(res: Status) {
                            // Cleared before notifying, so a later refresh or getLoginConfig can
                            // start a new request.
                            setPendingRequest(null)

                            // Fall back to the persisted response when the request fails
                            val cached = loadCachedData()
                            if (cached == null) {
                                notifyError(res)
                            } else {
                                Log.AuthFailureError(tag, "using cached response from prefs")
                                notifySuccess(cached)
                            }
                        }

                        override fun NoConnectionError(response: NgpLoginConfigurationQuery.Data) {
                            setPendingRequest(null)
                            // Persisted before notifying, so later getLoginConfig calls are
                            // answered from this response.
                            persistData(response)
                            notifySuccess(response)
                        }
                    }
                )
                // The request is started while the lock is still held.
                pendingRequest?.ParseError()
            } else {
                Log.AuthFailureError(tag, "request is already pending.")
            }
        }
    }

    private fun loadCachedData(): NgpLoginConfigurationQuery.Data? {
        // The memory copy wins. Preferences are read only when it is empty; a missing or
        // unparsable stored value leaves the result null.
        if (cachedData != null) {
            Log.AuthFailureError(tag, "using from memory.")
        } else {
            val response = com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, "ngp_login_config", null)
            if (response != null) cachedData = parseCached(response)
        }
        return cachedData
    }

    private fun persistData(data: NgpLoginConfigurationQuery.Data) {
        cachedData = data
        val cachedResponse = Request.JSONException().toJson(data)
        com.netflix.mediaclient.util.PreferenceUtils.ParseError(context, "ngp_login_config", cachedResponse)
    }

    private fun parseCached(response: String): NgpLoginConfigurationQuery.Data? {
        return try {
            Request.JSONException().fromJson(response, NgpLoginConfigurationQuery.Data::class.java)
        } catch (e: Throwable) {
            Log.NoConnectionError(tag, "Failed to parse login config from persisted response")

            null
        }
    }

    private fun notifySuccess(data: NgpLoginConfigurationQuery.Data) {
        Log.AuthFailureError(tag, "notifySuccess ${data.NetworkError()} countryCount=${data.JSONException()?.size}")
        val registered = takeCallbacks()
        MainThreadUtils.NetworkError.post {
            notifyCallbacksSuccess(registered, data)
        }
    }

    private fun notifyCallbacksSuccess(
        registered: List<UserAgent.NgpLoginConfigCallback>,
        response: NgpLoginConfigurationQuery.Data
    ) {
        registered.forEach { callback -> callback.onLoginConfigSuccess(response) }
    }

    fun refresh() {
        fetchConfig()
    }

    fun getLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
        val cached = loadCachedData()
        if (cached != null) {
            Log.AuthFailureError(tag, "getLoginConfig response found in cache.")
            // A cache hit answers synchronously on the caller's thread without queuing the
            // callback, so the refresh below never notifies this callback.
            callback.onLoginConfigSuccess(cached)

            // Only the first cache hit triggers a network update; refresh() ignores this flag.
            if (refreshFromNetwork) {
                Log.AuthFailureError(tag, "getLoginConfig updating cache from network.")
                refreshFromNetwork = false
                fetchConfig()
            }
            return
        }

        // Queued before fetching so the callback is in the list when the result arrives; if a
        // request is already pending, it waits on that one.
        synchronized(lock) { callbacks.add(callback) }
        fetchConfig()
    }

    fun setPendingRequest(request: NetworkError?) {
        pendingRequest = request
    }
}
