/*
 * A read-only list type with a covariant element type and no added members.
 */
package persistent

public interface PersistentList<out E> : List<E>
