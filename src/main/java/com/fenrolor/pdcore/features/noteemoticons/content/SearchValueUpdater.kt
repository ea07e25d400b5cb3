/*
 * Adapts a shared text state into a setter usable as a text-change callback.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState

/**
 * Updates search value state.
 */
class SearchValueUpdater(
    private val searchValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        searchValue.value = newValue
    }
}
