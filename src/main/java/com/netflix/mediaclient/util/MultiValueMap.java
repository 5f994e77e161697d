/*
 * Keeps, in key insertion order, a list of every value put for each key, while still answering the
 * single-value Map calls. put always appends, get and remove report the last value added, and
 * entrySet and values flatten all lists; size, isEmpty and keySet count keys, not values.
 * NetworkError hands out a key's whole stored collection, which putAll reads when merging another
 * map of the same interface type.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map that support multiple values for a single key.
 *
 */
public final class MultiValueMap<K, V> implements ExtLogger<K, V> {
    /**
     * Each key maps to a list that put creates on first use, so a key has no entry until its first
     * put.
     */
    private LinkedHashMap<K, Collection<V>> map;

    public MultiValueMap() {
        map = new LinkedHashMap<>();
    }

    public MultiValueMap(int i) {
        map = new LinkedHashMap<>(i);
    }

    @Override
    public final Collection<V> NetworkError(K key) {
        // Returns the stored collection itself, not a copy, so changing it changes this map; an
        // unknown key gives null.
        return map.get(key);
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Scans every key's collection, so the cost grows with the total number of values.
        for (K key : map.keySet()) {
            Collection<V> values = map.get(key);
            if (values != null && values.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // Builds a new set with one entry per value; equal key/value pairs collapse into one
        // entry, so a key holding [x, x] shows once here but twice in values().
        final Set<Map.Entry<K, V>> set = new LinkedHashSet<>();
        for (Map.Entry<K, Collection<V>> entry : map.entrySet()) {
            for (V value : entry.getValue()) {
                set.add(new SimpleEntry<>(entry.getKey(), value));
            }
        }
        return set;
    }

    @Override
    public final V get(Object key) {
        Collection<V> values = map.get(key);
        if (values != null && values.size() > 0) {
            // The cast holds for lists created by put; the last element is the newest value, so
            // after put(k, 1) and put(k, 2), get(k) returns 2.
            ArrayList<V> arrayList = (ArrayList<V>) values;
            return arrayList.get(arrayList.size() - 1);
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        // This is the backing map's own key view, so removing a key through it drops all of that
        // key's values.
        return map.keySet();
    }

    @Override
    public final V put(K key, V value) {
        Collection<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
        // Returns the value just added rather than any earlier value for the key.
        return value;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        if (map instanceof ExtLogger) {
            // For a map of the same interface type whole collections are merged: an existing key
            // gets the other map's values appended, and a new key stores its own copy of the
            // collection the other map returned.
            ExtLogger<K, V> otherMultiValueMap = (ExtLogger<K, V>) map;
            for (K key : map.keySet()) {
                Collection<V> otherValues = otherMultiValueMap.NetworkError(key);
                Collection<V> values = this.map.get(key);
                if (values != null) {
                    values.addAll(otherValues);
                } else {
                    this.map.put(key, new ArrayList<>(otherValues));
                }
            }
        } else {
            for (K key : map.keySet()) {
                // A plain Map has one value per key, so each is appended through put.
                put(key, map.get(key));
            }
        }
    }

    @Override
    public final V remove(Object key) {
        // The key and all its values are dropped; only the most recent value is returned.
        Collection<V> values = map.remove(key);
        if (values != null && values.size() > 0) {
            ArrayList<V> arrayList = (ArrayList<V>) values;
            return arrayList.get(arrayList.size() - 1);
        }
        return null;
    }

    @Override
    public final int size() {
        // Counts keys, so a key holding three values adds 1.
        return map.size();
    }

    @Override
    public final Collection<V> values() {
        Collection<V> values = new ArrayList<>();
        for (Map.Entry<K, Collection<V>> entry : map.entrySet()) {
            for (V value : entry.getValue()) {
                values.add(value);
            }
        }
        return values;
    }

    static class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        public SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            // Entries match only when of the same class and both key and value are equal, with two
            // nulls counting as equal.
            boolean z = true;
            if (this == o) {
                return true;
            }
            if (o != null && getClass() == o.getClass()) {
                SimpleEntry<?, ?> entry = (SimpleEntry) o;
                K k = this.key;
                if (k != null ? !k.equals(entry.key) : entry.key != null) {
                    return false;
                }
                V v = this.value;
                Object obj = entry.value;
                if (v != null) {
                    z = v.equals(obj);
                } else if (obj != null) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            K k = this.key;
            int i = 0;
            // Combines the hashes as key hash * 31 + value hash, with null counting as 0,
            // consistent with equals.
            int hashCode = (k != null ? k.hashCode() : 0) * 31;
            V v = this.value;
            if (v != null) {
                i = v.hashCode();
            }
            return hashCode + i;
        }

        @Override // java.util.Map.Entry
        public V setValue(V value) {
            this.value = value;
            // Returns the new value, not the one it replaced.
            return value;
        }
    }
}
