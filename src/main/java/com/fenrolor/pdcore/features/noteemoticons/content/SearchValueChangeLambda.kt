/*
 * Forwards each new search string unchanged to the wrapped change callback.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

class SearchValueChangeLambda(
    private val onSearchValueChange: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        onSearchValueChange(it)
    }
}
