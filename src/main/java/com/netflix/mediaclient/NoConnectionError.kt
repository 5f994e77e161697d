package com.netflix.mediaclient

/** Base of the companions of SDK UI classes: the tag they log under. */
open class NoConnectionError(val logTag: String)
