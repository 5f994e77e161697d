package com.netflix.nfgsdk.internal.g

import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError

/** Told the outcome of the game access check: the server's answer, or the failure status. */
interface JSONException {
    fun AuthFailureError(result: NetworkError)

    fun AuthFailureError(status: NetflixStatus)
}
