package com.netflix.mediaclient.service.c

import com.netflix.mediaclient.service.Agent

/** The "SDK config" agent: the flags of the SDK configuration fetched from the server. */
interface ParseError : Agent {
    /** Packages whose SSO tokens are revoked. */
    fun `Request$ResourceLocationType`(): Collection<String>

    fun Request(): Boolean

    /** SSO sign-in disabled. */
    fun ServerError(): Boolean

    /** Shared logout disabled. */
    fun valueOf(): Boolean
}
