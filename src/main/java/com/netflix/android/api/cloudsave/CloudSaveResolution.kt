package com.netflix.android.api.cloudsave

/** How a conflict is settled: the device's copy replaces the server's, or the server's is kept. */
enum class CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE,
}
