package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException

/** Turns the GraphQL account fragment into the account model. */
object ParseError {
    /** The account model of the fragment. */
    fun ParseError(accountFields: JSONException): com.netflix.mediaclient.service.webclient.model.leafs.NetworkError =
        com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(accountFields.ownerGuid, accountFields.profiles)

    /** Whether the fragment has what a sign-in needs: the owner and at least one profile. */
    fun NetworkError(accountFields: JSONException): Boolean =
        accountFields.ownerGuid.isNotEmpty() && accountFields.profiles.isNotEmpty()

    /** The profiles of the fragment. */
    fun ParseError(profiles: List<JSONException.ParseError>): List<UserProfile>? =
        profiles.map { com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError(it.logger) }
}
