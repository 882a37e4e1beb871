/*
 * Generic one-method mapping from a value of type K to V.
 */
package app.im;

public interface Transform<K, V> {
    V transform(K k);
}
