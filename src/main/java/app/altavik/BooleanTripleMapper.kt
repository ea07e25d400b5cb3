/*
 * Packs a nullable flag and two non-null flags into a Triple, keeping argument order.
 */
package app.altavik

/** Combines three flags into a triple. */
object BooleanTripleMapper : Function3<Boolean?, Boolean, Boolean, Triple<Boolean?, Boolean, Boolean>> {
    override fun invoke(
        first: Boolean?,
        second: Boolean,
        third: Boolean,
    ): Triple<Boolean?, Boolean, Boolean> = Triple(first, second, third)
}
