/*
 * Accepts a value unless the snapshot has a validator and that validator rejects it. When there is
 * no validator, every value is accepted.
 */
package app.state2

class FilterLambda(private val state: StateSnapshot) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val validator = state.validator
        val isValid = validator?.isValid(value)
        return isValid ?: true
    }
}
