/*
 * A read-only map that can hand out a mutable builder.
 */
package persistent

public interface PersistentMap<K, V> : Map<K, V> {
    public fun builder(): PersistentMapBuilder<K, V>
}
