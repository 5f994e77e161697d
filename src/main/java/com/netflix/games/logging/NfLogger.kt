package com.netflix.games.logging

/** The readable names of the games services' logger and of the classes that log through it. */
typealias NfLogger = com.netflix.games.c.NoConnectionError

typealias NfLoggable = com.netflix.games.c.JSONException
