/*
 * Supplies the msl client an AuthFailureError built by values.NetworkError from whether
 * ParseError.AuthFailureError(context) equals NoConnectionError.TEST, with null as second
 * argument.
 */
package com.netflix.mediaclient.service.msl

import android.content.Context

class NetworkError(private val context: Context) : com.netflix.msl.client.a.JSONException {
    override fun AuthFailureError(): com.netflix.msl.client.a.AuthFailureError =
            com.netflix.msl.client.a.AuthFailureError(values
                    .NetworkError(com.netflix.games.edgeStack(context) ==
                            com.netflix.mediaclient.service.deviceauth.NoConnectionError.TEST), null)
}
