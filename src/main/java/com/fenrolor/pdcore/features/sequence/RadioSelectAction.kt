/*
 * Click handler that passes its captured option and selection list to selectItem.
 */
package com.fenrolor.pdcore.features.sequence

private class RadioSelectAction(
    private val item: Option,
    private val selectedItems: List<Option>
) {
    operator fun invoke() {
        selectItem(item, selectedItems)
    }
}
