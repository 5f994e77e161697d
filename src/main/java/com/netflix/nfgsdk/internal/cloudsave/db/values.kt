package com.netflix.nfgsdk.internal.cloudsave.db

/** A slot's device-side row (LOCAL or CONFLICT) and the server's row (REMOTE), either may be missing. */
class values(private val local: Slot?, private val remote: Slot?) {
    fun ParseError(): Slot? = local

    fun NetworkError(): Slot? = remote
}
