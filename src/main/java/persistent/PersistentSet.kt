/*
 * A persistent collection with covariant elements and no added members.
 */
package persistent

public interface PersistentSet<out E> : PersistentCollection<E>
