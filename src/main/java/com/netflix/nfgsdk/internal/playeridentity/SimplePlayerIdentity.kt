/*
 * An immutable `PlayerIdentity` holding an id and an optional handle.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

class SimplePlayerIdentity(
    override val playerId: String,
    override val handle: String?
) : PlayerIdentity
