package com.netflix.cl.model.game;

/**
 * State of a stored cloud-save slot row.
 */
public enum SlotStatus {
    local,
    remote,
    conflict
}
