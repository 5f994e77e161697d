package com.netflix.android.api.cloudsave

import java.util.Base64

/**
 * A slot as read back: its data, given as the Base64 text the slot is stored and sent as
 * ([dataBytes]), and the server's timestamp of that copy (null while it exists only on the device).
 */
class ExtendedSlotInfo(val timestamp: String?, dataBytes: String?) :
    SlotInfo(dataBytes?.let { Base64.getDecoder().decode(it) }) {
    private val base64String = dataBytes

    fun getBase64String(): String? = base64String

    override fun equals(other: Any?): Boolean =
        other is ExtendedSlotInfo && other.timestamp == timestamp && other.base64String == base64String

    override fun hashCode(): Int = 31 * timestamp.hashCode() + base64String.hashCode()

    override fun toString(): String = "ExtendedSlotInfo(timestamp=$timestamp, data=${base64String?.length} chars)"
}
