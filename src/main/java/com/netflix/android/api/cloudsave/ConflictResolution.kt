package com.netflix.android.api.cloudsave

/** The two copies of a slot in conflict: the server's and the device's. */
data class ConflictResolution(val remote: ExtendedSlotInfo, val local: ExtendedSlotInfo)
