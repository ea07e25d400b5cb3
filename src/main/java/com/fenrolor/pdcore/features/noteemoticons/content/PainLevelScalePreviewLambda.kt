/*
 * Re-runs PainLevelScaleContentPreview with the given Composer and its saved changed flags, lowest
 * bit set; p2 is unused.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PainLevelScalePreviewLambda(
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        PainLevelScaleContentPreview(p1, updateChangedFlags(changed or 1))
    }
}
