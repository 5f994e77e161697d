/*
 * Runs the RefreshAccount GraphQL query through the injected repository and turns the outcome into
 * a Result holding a status code and an account model. A response with account fields gives OK and
 * the model built by the game ParseError mapper; every other outcome gives a failure code with a
 * null account.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions
import kotlin.coroutines.cancellation.CancellationException

/** Fetches the signed-in account and its profiles (RefreshAccount query). */
class RefreshAccountRequest(private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError) {

    class Result(
        private val statusCode: StatusCode,
        private val account: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?
    ) {
        fun ParseError(): StatusCode = statusCode
        fun NetworkError(): com.netflix.mediaclient.service.webclient.model.leafs.NetworkError? = account
    }

    /**
     * Suspends until the query finishes and returns a Result for every outcome except
     * cancellation.
     */
    suspend fun NoConnectionError(): Result {
        return try {
            val response = graphQLRepository.AuthFailureError(dumpExlusiveSessions(GameTextLocale.AVATAR_SIZE_320))
            val accountFields = response.data?.account?.accountFields
            // A missing data block, account or account fields all count as a bad response; the
            // response's errors are only logged.
            if (accountFields == null) {
                Log.NoConnectionError(TAG, "RefreshAccount: no account in response, errors=${response.errors}")
                Result(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, null)
            } else {
                Result(StatusCode.OK, com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.ParseError(accountFields))
            }
        } catch (e: CancellationException) {
            // Rethrown so the caller's coroutine cancels instead of receiving a failure Result;
            // without it the generic catch below would swallow the cancellation.
            throw e
        } catch (e: Exception) {
            Log.NoConnectionError(TAG, "RefreshAccount failed: ${e.localizedMessage}")
            // Network exceptions map to NET_GENERAL_NETWORK_ERROR; any other exception gets the
            // same code as a missing account.
            Result(if (e is ApolloNetworkException) StatusCode.NET_GENERAL_NETWORK_ERROR else StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, null)
        }
    }

    companion object {
        private const val TAG = "nf_refreshAccountRequest"
    }
}
