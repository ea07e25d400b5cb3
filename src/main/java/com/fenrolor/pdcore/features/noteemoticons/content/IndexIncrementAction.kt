/*
 * Calls `onValueChanged` with the stored index plus one, so index 2 reports 3.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

class IndexIncrementAction(
    private val onValueChanged: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    override operator fun invoke() {
        onValueChanged(index + 1)
    }
}
