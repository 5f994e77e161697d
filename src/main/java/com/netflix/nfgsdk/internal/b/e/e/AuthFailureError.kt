package com.netflix.nfgsdk.internal.b.e.e

import com.netflix.nfgsdk.internal.b.e.d.NetworkError

/** The toasts' token source: the JWT the watcher was started with. */
class AuthFailureError(private val jwt: String?) : NetworkError {
    override fun token(): String? = jwt
}
