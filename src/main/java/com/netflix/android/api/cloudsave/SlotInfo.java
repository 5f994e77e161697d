package com.netflix.android.api.cloudsave;

/** The data the game keeps in a save slot. */
public class SlotInfo {
    private final byte[] dataBytes;

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
