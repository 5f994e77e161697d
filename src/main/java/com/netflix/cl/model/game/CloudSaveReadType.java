package com.netflix.cl.model.game;

/**
 * The cloud-save read being traced.
 */
public enum CloudSaveReadType {
    getIds,
    readId
}
