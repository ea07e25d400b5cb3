/*
 * A function object that keeps every argument of SymptomLogContent so the same call can be run
 * again with a new composer.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticonGroup
import java.util.UUID

/**
 * Restarts SymptomLogContent with the captured arguments.
 */
internal class SymptomLogContentLambda(
    private val groups: List<NoteEmoticonGroup>,
    private val selectedItems: List<UUID>,
    private val selectedIntensities: Map<UUID, Int>,
    private val onConfirmClick: (List<UUID>, Map<UUID, Int>) -> Unit,
    private val onInfoClick: (recommendation: String) -> Unit,
    private val modifier: d0.o_2,
    private val changed: Int,
    private val default: Int,
) : (R.n_2, Int) -> Unit {
    override fun invoke(
        composer: R.n_2,
        flags: Int,
    ) {
        // OR with 1 sets the lowest bit of changed: 6 becomes 7, while 7 stays 7. The incoming
        // flags are ignored and default is passed unchanged.
        SymptomLogContent(
            groups,
            selectedItems,
            selectedIntensities,
            onConfirmClick,
            onInfoClick,
            modifier,
            composer,
            J2.f_2.Z(changed or 1),
            default,
        )
    }
}
