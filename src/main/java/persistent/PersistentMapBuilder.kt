/*
 * A mutable map whose build call yields a persistent map.
 */
package persistent

public interface PersistentMapBuilder<K, V> : MutableMap<K, V> {

    public fun build(): PersistentMap<K, V>

}
