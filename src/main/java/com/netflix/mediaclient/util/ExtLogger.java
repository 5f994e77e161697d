package com.netflix.mediaclient.util;

import java.util.Collection;
import java.util.Map;

/** A map that keeps every value put under a key. */
public interface ExtLogger<K, V> extends Map<K, V> {
    /** All values under key. */
    Collection<V> NetworkError(K key);
}
