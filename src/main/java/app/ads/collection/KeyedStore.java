/*
 * Keeps entries in insertion order and drops the oldest once a put takes the size past capacity.
 * For example, with capacity 2, putting a, b, c leaves b and c.
 */
package app.ads.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values kept by key, at most capacity of them; the oldest goes first.
 */
public final class KeyedStore extends LinkedHashMap<Object, Object> {
    public final int capacity;

    public KeyedStore(int capacity) {
        super(capacity, 0.75f, false);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }
}
