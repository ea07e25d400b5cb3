/*
 * A list interface whose changing operations each return a MutablePersistentList rather than
 * returning nothing, plus a builder and predicate-based removal.
 */
package persistent

import implementation.ElementPredicate
import implementation.PersistentListBuilder

public interface MutablePersistentList<E> : PersistentList<E> {
    public fun add(index: Int, element: E): MutablePersistentList<E>
    public fun add(element: E): MutablePersistentList<E>
    public fun addAll(elements: Collection<E>): MutablePersistentList<E>
    public fun builder(): PersistentListBuilder<E>
    public fun removeAll(predicate: ElementPredicate<E>): MutablePersistentList<E>
    public fun removeAt(index: Int): MutablePersistentList<E>
    public fun set(index: Int, element: E): MutablePersistentList<E>
}
