/*
 * Variant of the same selection call that takes a Boolean, so it can serve as an on-change
 * callback.
 */
package com.fenrolor.pdcore.features.sequence

private class RadioSelectCallback(
    private val item: Option,
    private val selectedItems: List<Option>
) {
    operator fun invoke(selected: Boolean) {
        selectItem(item, selectedItems)
    }
}
