/*
 * Supplies a reusable no-op callback through one shared instance.
 */
package app.lambdas

/**
 * No-op `() -> Unit`.
 */
class EmptyUnitLambda : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        val instance = EmptyUnitLambda()
    }
}
