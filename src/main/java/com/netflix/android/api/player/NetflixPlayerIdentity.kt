package com.netflix.android.api.player

/**
 * Player identity API: the current player, and the identities of other players by id (answered on
 * the main thread through the callback).
 */
interface NetflixPlayerIdentity {
    val currentPlayer: PlayerIdentity?

    fun getPlayerIdentities(playerIds: List<String>, callback: GetPlayerIdentitiesCallback)

    fun interface GetPlayerIdentitiesCallback {
        fun onGetPlayerIdentities(result: GetPlayerIdentitiesResult)
    }

    /**
     * Per-id results (null unless the request succeeded), the request's status and, on failure, its
     * description. The request side reads the same fields as status, identities and description.
     */
    data class GetPlayerIdentitiesResult(
        val playerIdentityResults: Map<String, PlayerIdentityResult>?,
        val requestStatus: RequestStatus,
        val unknownError: String?
    ) {
        val status: RequestStatus get() = requestStatus
        val identities: Map<String, PlayerIdentityResult>? get() = playerIdentityResults
        val description: String? get() = unknownError
    }

    data class PlayerIdentityResult(
        val status: PlayerIdentityStatus,
        val playerIdentity: PlayerIdentity?
    )
}
