/*
 * Copies the captured values onto the store each time it runs. The resolver, value and values
 * fields are always overwritten. The validator is compared by identity and the key by equality. A
 * difference in either one, while a registration is pending, unregisters that registration, clears
 * it and notifies the store.
 */
package app.state2

class ApplyStateLambda(
    private val store: StateStore,
    private val resolver: StateResolver,
    private val validator: StateValidator?,
    private val key: String,
    private val value: Any?,
    private val values: Array<Any?>
) : () -> Unit {
    override fun invoke() {
        var changed = false
        // The check uses identity, so an equal but distinct validator instance still counts as a
        // change.
        if (store.validator !== validator) {
            store.validator = validator
            changed = true
        }
        if (store.key != key) {
            store.key = key
            changed = true
        }
        store.resolver = resolver
        store.value = value
        store.values = values
        val pending = store.pending
        // A changed validator or key drops the current registration and registers again
        if (pending != null && changed) {
            (pending as RegistryEntryImpl).unregister()
            store.pending = null
            store.notifyChanged()
        }
    }
}
