package com.netflix.cl.model;

/**
 * Marks a context or session of which at most one of each class is active at a time: the Logger
 * replaces the active one of the same class when a new one is added or started.
 */
public interface Exclusive {
}
