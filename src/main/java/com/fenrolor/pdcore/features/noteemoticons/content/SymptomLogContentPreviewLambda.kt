/*
 * Keeps the changed bits for calling the preview again.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Restarts the symptom log content preview.
 */
internal class SymptomLogContentPreviewLambda(
    private val changed: Int,
) : (R.n_2, Int) -> Unit {
    override fun invoke(
        composer: R.n_2,
        flags: Int,
    ) {
        // The lowest bit is set, for example 4 becomes 5.
        SymptomLogContentPreview(composer, J2.f_2.Z(changed or 1))
    }
}
