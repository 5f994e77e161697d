/*
 * Requests an auto-login token of one scope by sending the createAutoLoginToken mutation through
 * userAgent.JSONException().JSONException, and folds each outcome into a result holder. A returned
 * token gives Ok with that token. Missing data or a null token gives Unknown with null. Any other
 * exception is logged and also gives Unknown with null.
 */
package com.netflix.nfgsdk.internal.i.a

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.d.ReverseDelta
import com.netflix.nfgsdk.internal.i.JSONException as AutoLoginError
import kotlin.coroutines.cancellation.CancellationException

/** Gets an auto-login token of the given scope for the signed-in profile (createAutoLoginToken mutation). */
class AutoLoginTokenRequest(private val userAgent: UserAgent, private val scope: ReverseDelta) {

    /** The token, or the error with a null token. */
    class JSONException(val error: AutoLoginError, val token: String?)

    suspend fun NetworkError(): JSONException = try {
        val token = userAgent.JSONException().JSONException(CreateAutoLoginTokenMutation(scope)).data?.createAutoLoginToken
        if (token != null) JSONException(AutoLoginError.Ok, token) else JSONException(AutoLoginError.Unknown, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(TAG, e, "createAutoLoginToken failed")
        JSONException(AutoLoginError.Unknown, null)
    }

    private companion object {
        const val TAG = "nf_autoLoginToken"
    }
}
