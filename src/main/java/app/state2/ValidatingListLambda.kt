/*
 * Calls the delegate and checks each non-null item against the store's current validator. The
 * first rejected item throws IllegalArgumentException.
 */
package app.state2

class ValidatingListLambda(
    private val delegate: (StateStore, Any?) -> List<Any?>
) : (StateStore, Any?) -> List<Any?>? {
    override fun invoke(store: StateStore, key: Any?): List<Any?>? {
        val list = delegate.invoke(store, key)
        val size = list.size
        for (index in 0 until size) {
            // Null items are skipped, and the validator is read again for every item.
            val item = list[index] ?: continue
            val validator = store.validator
            if (validator != null && !validator.isValid(item)) {
                throw IllegalArgumentException("item can't be saved")
            }
        }
        // A non-empty result is returned as a new ArrayList copy. An empty list is returned as
        // null.
        return if (list.isNotEmpty()) ArrayList(list) else null
    }
}
