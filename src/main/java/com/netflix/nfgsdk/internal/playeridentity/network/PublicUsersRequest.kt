package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.getSession
import com.netflix.nfgsdk.internal.playeridentity.SimplePlayerIdentity

/**
 * The public-users request (NgpPublicUsers): each requested id comes back as a public user (OK, with
 * its handle), not found, or a lookup error (UNAVAILABLE). A response without data is ERROR_UNKNOWN
 * with the server's message; a request that throws is left to the caller.
 */
class PublicUsersRequest(private val userAgent: UserAgent, private val ids: List<String>) {
    suspend fun AuthFailureError(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        val response = userAgent.JSONException().AuthFailureError(getSession(ids))
        val users = response.data?.ngpPublicUsers
            ?: return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                RequestStatus.ERROR_UNKNOWN,
                response.errors?.firstOrNull()?.message
            )
        val results = LinkedHashMap<String, NetflixPlayerIdentity.PlayerIdentityResult>()
        for (user in users) {
            val found = user.ngpPublicUser
            val notFound = user.ngpPublicUserNotFoundError
            val lookupError = user.ngpPublicUserLookupError
            when {
                found != null -> results[found.id] = NetflixPlayerIdentity.PlayerIdentityResult(
                    PlayerIdentityStatus.OK,
                    SimplePlayerIdentity(found.id, found.publicIdentity?.handle?.fullHandle)
                )
                notFound != null -> results[notFound.userId] =
                    NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.NOT_FOUND, null)
                lookupError != null -> results[lookupError.userId] =
                    NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.UNAVAILABLE, null)
            }
        }
        return NetflixPlayerIdentity.GetPlayerIdentitiesResult(results, RequestStatus.OK, null)
    }
}
