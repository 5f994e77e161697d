package com.netflix.cl.model.game;

/**
 * The cloud-save write being traced.
 */
public enum CloudSaveWriteType {
    saveSlot,
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote
}
