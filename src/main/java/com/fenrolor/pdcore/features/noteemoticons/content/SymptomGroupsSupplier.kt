package com.fenrolor.pdcore.features.noteemoticons.content

import R.l0_2
import com.fenrolor.pdcore.repository.model.SymptomGroupId

/**
 * Creates the state holding the given group ids.
 */
internal class SymptomGroupsSupplier(
    private val groupsIds: List<SymptomGroupId>,
) : () -> l0_2 {
    /**
     * The state is built from the id list captured when this supplier was constructed.
     */
    override fun invoke(): l0_2 = B2.H_2.L(groupsIds)
}
