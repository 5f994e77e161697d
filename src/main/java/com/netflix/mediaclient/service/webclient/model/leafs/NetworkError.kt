/*
 * Wraps an account's owner guid and profiles, converting the profiles to UserProfile objects once
 * at construction and deriving user from the first primary profile's guid and name.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException

class NetworkError (
        val ownerGuid: String,
        private val profiles: List<JSONException.ParseError>
) {
    val userProfiles: List<UserProfile>?  = com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.ParseError(profiles)

    /**
     * Returns the first primary profile in list order, or null when the list is null, empty or has
     * no primary profile.
     */
    fun findPrimaryProfile(): UserProfile? {
        for (p in userProfiles.orEmpty()) {
            if (p.isPrimaryProfile) {
                return p
            }
        }

        return null
    }

    val user : ParseError?

    init {
        // userProfiles is declared above this block, so it is already filled when this runs,
        // because initializers run in source order.
        val primaryProfile = findPrimaryProfile()

        user = if (primaryProfile != null) {
            ParseError(
                    primaryProfile.profileGuid,
                    primaryProfile.profileName)

        } else {
            null
        }
    }

    fun NoConnectionError() = ownerGuid

    fun NetworkError() = userProfiles

    fun ParseError() = user

    fun AuthFailureError() = findPrimaryProfile()

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountData{")
                .append("ownerGuid='").append(ownerGuid).append("', ")
                .append("user=").append(user).append(", ")
                .append("userProfiles=[\n")

        for (up in userProfiles.orEmpty()) {
            sb.append("$up,\n")
        }
        sb.append("]}")

        return sb.toString()
    }

}
