/*
 * Replaces every space and newline with a no-break space, so lines cannot break there.
 */
package app.text

object NbspReplacer : (String) -> CharSequence {

    override fun invoke(item: String): CharSequence {
        return item
            .replace(" ", "\u00a0")
            .replace("\n", "\u00a0")
    }
}
