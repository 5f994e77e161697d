package com.netflix.nfgsdk.internal.i

/** How an auto-login token request ended. */
enum class JSONException {
    Ok,
    Unknown
}
