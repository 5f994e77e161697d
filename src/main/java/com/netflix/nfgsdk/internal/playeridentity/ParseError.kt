package com.netflix.nfgsdk.internal.playeridentity

/** The player-identity CL logger under the name the players service uses. */
internal typealias ParseError = PlayerIdentityEventLogger
