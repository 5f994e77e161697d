/*
 * Runs one profile-switch request through a GraphQL repository on a background coroutine and
 * reports the result through ProfileSwitchCallback. switchProfile sends the event built at
 * construction with the profile id and a cache bypass, then branches on the response's type name.
 * A success type becomes a ProfileInfo passed to the callback, and a failure type is mapped to a
 * NetflixStatus by StatusMapper. Unknown types and thrown exceptions also become statuses, and all
 * of these go through reportError, which logs an ErrorOccurred event before calling back with no
 * profile. StatusMapper also turns string actions for access limits and SSO token renewal into
 * status codes.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.a.ParseError as GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.d.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.d.addContextType
import com.netflix.nfgsdk.internal.graphql.data.d.getId
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Request(
    private val profileId: String,
    ucid: String?,
    private val graphQLRepository: GraphQLRepository,
    private val responseCallback: ProfileSwitchCallback
) {
    interface ProfileSwitchCallback {
        /**
         * ugid defaults to null, so success callers can leave it out; only reportError passes it
         * explicitly.
         */
        fun onProfileSwitchRequestDone(status: Status, profileInfo: ProfileInfo?, ugid: String? = null)
    }

    /**
     * Built once per Request, so the game-play session id is the one current at construction, and
     * every switchProfile call on this instance reuses it. A null ucid is replaced by an empty
     * string before it is passed on.
     */
    private val event = dumpEvent(
        profileId,
        ucid ?: "",
        NetflixPlatformProvider.getGamePlaySessionId()
    )

    /**
     * Shared failure path: it logs an analytics event of type profile whose details come from the
     * status's ParseError value, then calls back with that status and a null ProfileInfo.
     */
    private fun reportError(status :Status) {
        val details = ErrorDetails (
            status.ParseError().AuthFailureError().toString(),
            status.ParseError().name,
            null,
            null,
            null
        )
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.profile,
                details,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
        responseCallback.onProfileSwitchRequestDone(
            status,
            null,
            if (status.JSONException()) {
                // The third callback argument is taken from the status only when its JSONException
                // check holds; every other failure passes null.
                status.NetworkError()
            }
            else {
                null
            }
        )
    }

    fun switchProfile() {
        // Each call creates its own scope on Dispatchers.IO, so the callback runs on an IO worker
        // thread and callers that touch UI state must switch threads themselves.
        CoroutineScope(Dispatchers.IO).launch() {
            try {
                // Apollo's dataAssertNoErrors throws when the response has GraphQL errors or no
                // data, so those cases land in the catch block below instead of the type-name
                // checks.
                val response = graphQLRepository.JSONException(
                    event,
                    profileId = profileId,
                    bypassCache = true
                ).dataAssertNoErrors

                // The branch is picked by comparing the response's type-name string with an enum
                // constant's name. A name matching neither known constant falls through to the
                // generic failure branch.
                if (response.JSONException()?.NetworkError() == addContextType.AuthFailureError.NoConnectionError().name) {
                    // If this nested value is null, the branch ends without calling
                    // responseCallback.
                    response.JSONException()?.ParseError()?.let {
                        responseCallback.onProfileSwitchRequestDone(
                            NoConnectionError.ParseError,
                            ProfileInfo(
                                gamerProfileId = it.JSONException().NoConnectionError(),
                                loggingId = it.JSONException().NetworkError(),
                                accessToken = it.AuthFailureError().AuthFailureError(),
                                ucid = it.ParseError()?.AuthFailureError()
                            )
                        )
                    }
                }
                else if (response.JSONException()?.NetworkError() == CommandValue.NoConnectionError.ParseError().name) {
                    response.JSONException()?.NoConnectionError()?.let {
                        // The log line names the failure reason and the failure type name under
                        // the nf_ProfileSwitchRequest tag.
                        Log.NoConnectionError(
                            "nf_ProfileSwitchRequest", "Profile switch failed: ${it.AuthFailureError()}, ${
                                CommandValue.NoConnectionError.ParseError().name
                            }"
                        )
                        // The nested object is passed along with the reason so StatusMapper can
                        // attach an account-owner token to the status when one is present.
                        reportError(StatusMapper.profileSwitchStatus(it.AuthFailureError(), it.NoConnectionError()))
                    }
                }
                else {
                    Log.NoConnectionError(
                        "nf_ProfileSwitchRequest",
                        "Profile switch failed: ${response.JSONException()?.NetworkError()}"
                    )
                    // UNKNOWN__ with no nested object maps to MSL_SWITCH_PROFILE_FAILED and never
                    // carries a token.
                    reportError(StatusMapper.profileSwitchStatus(getId.UNKNOWN__, null))
                }
            }
            catch (exception: Exception) {
                // Any exception defaults to the generic switch-failure code. Only
                // ApolloNetworkException is reported as a general network error, so a caller can
                // tell connectivity problems apart from server failures.
                var code = StatusCode.MSL_SWITCH_PROFILE_FAILED
                Log.NoConnectionError("nf_ProfileSwitchRequest", "ApolloException ${exception.localizedMessage}")
                if (exception is ApolloNetworkException) {
                    code = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                reportError(NetflixStatus(code))
            }
        }
    }

    object StatusMapper {
        /**
         * Maps an access-limit action string to a status code. For example "FORCE_LOGOUT" gives
         * NGP_ACCESS_FORCE_LOGOUT, and any unlisted string, including a different letter case,
         * gives NGP_ACCESS_DENIED_UNKNOWN_ACTION.
         */
        fun accessStatus(
            limitAction: String,
            accountOwnerToken: String?
        ) : NetflixStatus {
            val statusCode =
                when (limitAction) {
                    "LOGOUT_SUGGESTED" -> {
                        StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED
                    }

                    "APP_UPDATE_REQUIRED" -> {
                        StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
                    }

                    "FORCE_LOGOUT" -> {
                        StatusCode.NGP_ACCESS_FORCE_LOGOUT
                    }

                    "PROFILE_RESELECTION_REQUIRED" -> {
                        StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED
                    }
                    else -> {
                        StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION
                    }
                }

            // A non-null token is stored on the status with NetworkError and flagged with
            // AuthFailureError(true); a null token leaves the status with only its code.
            return NetflixStatus(statusCode).also {
                if (accountOwnerToken != null) {
                    it.NetworkError(accountOwnerToken)
                    it.AuthFailureError(true)
                }
            }
        }

        /**
         * Unlike accessStatus, the action may be null. A null action matches no literal and yields
         * NGP_LIMIT_ERROR_UNKNOWN_ACTION.
         */
        fun limitStatus(
            limitAction: String?,
            accountOwnerToken: String?
        ): NetflixStatus {
            val statusCode =
                when (limitAction) {
                    "ONLINE_SLOTS_EXCEEDED" -> {
                        StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED
                    }

                    "TOKENS_EXCEEDED" -> {
                        StatusCode.NGP_LIMIT_TOKENS_EXCEEDED
                    }

                    "NO_SLOTS_AVAILABLE" -> {
                        StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE
                    }

                    else -> {
                        StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION
                    }
                }

            return NetflixStatus(statusCode).also {
                if (accountOwnerToken != null) {
                    it.NetworkError(accountOwnerToken)
                    it.AuthFailureError(true)
                }
            }
        }

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun profileSwitchStatus(
            reason: getId,
            exception: dumpEvent.NoConnectionError?
        ): NetflixStatus {
            // The when has no else branch, so it must name every getId constant.
            // PROFILE_ACCCESS_PIN_INCORRECT, FAILED_TO_CREATE_GAMER_ACCESS_TOKEN and UNKNOWN__ all
            // share the generic failure code.
            return when (reason) {
                getId.PASSPORT_NOT_AVAILABLE -> {
                    NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
                }

                getId.PASSPORT_INVALID -> {
                    NetflixStatus(StatusCode.PASSPORT_INVALID)
                }

                getId.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> {
                    NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
                }

                getId.PROFILE_ACCESS_PIN_INCORRECT -> {
                    NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
                }

                getId.UNEXPECTED_INTERNAL_FAILURE -> {
                    NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
                }

                getId.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> {
                    NetflixStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
                }

                getId.CUSTOMER_LOOKUP_FAILURE -> {
                    NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
                }

                getId.CUSTOMER_NOT_FOUND -> {
                    NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
                }

                getId.GAMER_ID_CREATION_FAILURE -> {
                    NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
                }

                getId.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> {
                    NetflixStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
                }

                getId.AUTHORIZATION_FAILURE -> {
                    NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
                }

                getId.PROFILE_NOT_MATURE_ENOUGH -> {
                    NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
                }

                getId.PROFILE_ACCCESS_PIN_INCORRECT,
                getId.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN,
                getId.UNKNOWN__ -> {
                    NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
                }

                getId.PROFILE_DELETED -> {
                    NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
                }
            }.also { status ->
                if (exception != null) {
                    // A token is attached only when the nested object exists and yields a non-null
                    // value; otherwise the mapped status is returned unchanged.
                    exception.NoConnectionError()?.let {
                        accountOwnerToken -> status.NetworkError(accountOwnerToken)
                        status.AuthFailureError(true)
                    }
                }
            }
        }

        @JvmStatic
        fun renewSsoTokenStatus(reason: String): NetflixStatus {
            return when (reason) {
                "TOKEN_INVALID" ->
                    NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)

                "TOKEN_ACTIVE" ->
                    NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)

                else -> {
                    NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
                }
            }
        }
    }

    /**
     * Holds what a successful switch returns. Equality and hashing cover all four fields, so two
     * instances with the same values are interchangeable as map keys.
     */
    class ProfileInfo (
        val gamerProfileId: String,
        val loggingId: String,
        val accessToken: String,
        val ucid: String?
    ) {
        override fun equals(other :Any?) :Boolean {
            if (this === other) return true
            // The type check also rejects null, since null is not a ProfileInfo.
            if (other !is ProfileInfo) return false
            val obj = other as ProfileInfo
            if (this.gamerProfileId != obj.gamerProfileId) return false
            if (this.loggingId != obj.loggingId) return false
            if (this.accessToken != obj.accessToken) return false
            if (this.ucid != obj.ucid) return false
            return true
        }

        override fun hashCode() :Int {
            // Uses the usual 31-multiplier fold over fields in declaration order, which keeps the
            // hash consistent with equals.
            var result = gamerProfileId.hashCode()
            result = 31 * result + loggingId.hashCode()
            result = 31 * result + accessToken.hashCode()
            // A null ucid contributes 0, so instances differing only by a null ucid versus a ucid
            // whose hash is 0 collide but are still unequal under equals.
            result = 31 * result + (ucid?.hashCode() ?: 0)
            return result
        }

        override fun toString() :String {
            return "ProfileInfo {gamerProfileId=$gamerProfileId, loggingId=$loggingId, accessToken=$accessToken, ucid:$ucid}"
        }
    }
}
