package com.netflix.games.a

/**
 * The players client: the signed-in player (null when no profile is selected), and the identities of
 * the given player ids, passed to the callback once the request is answered.
 */
interface AuthFailureError {
    fun ParseError(): ParseError?

    fun NoConnectionError(ids: List<String>, callback: (NoConnectionError) -> Unit)
}
