/*
 * A no-argument callback that does nothing and returns Unit.
 */
package app.calendar2

object EmptyUnitFunction : () -> Unit {
    override fun invoke() = Unit
}
