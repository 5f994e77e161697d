package com.netflix.mediaclient.util.l10n

/**
 * The localisation helper that the games services are built with (games/d/NetworkError.kt hands
 * one to the players client, which keeps nothing of it).
 */
class NetworkError
