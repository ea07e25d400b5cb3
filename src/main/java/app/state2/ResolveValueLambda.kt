/*
 * Passes the store's value to its resolver. A null value throws IllegalArgumentException with the
 * given message.
 */
package app.state2

class ResolveValueLambda(private val store: StateStore) : () -> Any? {
    override fun invoke(): Any? {
        val resolver = store.resolver
        val value = requireNotNull(store.value) { "Value should be initialized" }
        return resolver.resolve(store, value)
    }
}
