package com.netflix.cl.model;

/**
 * The sub-category of objects that a user input is aimed at.
 */
public enum InputKind {
    publicHandle
}
