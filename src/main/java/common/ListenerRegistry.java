/*
 * Pairs each app listener with the proxy handed to the engine in its place. wrap makes the proxy
 * once per listener through the factory; removing a listener's entry from listeners yields the
 * proxy to remove from the engine.
 */
package common;

import app.im.Transform;

import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry<K, V> {
    public final ConcurrentHashMap<K, V> listeners = new ConcurrentHashMap<>();
    public final Transform<K, V> factory;

    public ListenerRegistry(Transform<K, V> factory) {
        this.factory = factory;
    }

    public V wrap(K listener) {
        return listeners.computeIfAbsent(listener, factory::transform);
    }
}
