/*
 * On each selection change, enables the delete button only when at least one option is selected.
 * It also replaces the button's click listener, so a tap opens confirmation with the option names
 * from the most recent selection.
 */
package com.fenrolor.pdcore.features.delete

import com.fenrolor.pdcore.utils.safeNavigateFromNavController

internal class DeleteOptionsSelectionListener(
    private val fragment: DeleteDataFragment
) : (List<DeleteOption>) -> Unit {
    override fun invoke(selection: List<DeleteOption>) {
        fragment.binding.deleteButton.isEnabled = selection.isNotEmpty()
        fragment.binding.deleteButton.setOnClickListener {
            fragment.safeNavigateFromNavController(
                directions = DeleteDataFragmentDirections
                    .toConfirm(selectedOptions = selection.map { option -> option.name }.toTypedArray())
            )
        }
    }
}
