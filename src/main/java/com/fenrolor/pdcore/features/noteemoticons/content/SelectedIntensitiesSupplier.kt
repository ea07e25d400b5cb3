package com.fenrolor.pdcore.features.noteemoticons.content

import R.l0_2
import java.util.UUID

/**
 * Creates the state holding the selected intensities.
 */
internal class SelectedIntensitiesSupplier(
    private val selectedIntensities: Map<UUID, Int>,
) : () -> l0_2 {
    /**
     * The state is built from the intensity map captured when this supplier was constructed.
     */
    override fun invoke(): l0_2 = B2.H_2.L(selectedIntensities)
}
