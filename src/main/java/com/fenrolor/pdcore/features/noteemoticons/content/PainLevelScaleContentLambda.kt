/*
 * Holds every argument of a PainLevelScaleContent call, so the composable can be invoked again
 * with the same values when given a Composer.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PainLevelScaleContentLambda(
    private val caption: String,
    private val modifier: Modifier,
    private val onValueChanged: (Int) -> Unit,
    private val painLevel: Int,
    private val maxIntensity: Int,
    private val changed: Int,
    private val defaultsMask: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Sets the lowest bit of the saved changed flags and passes them through
        // updateChangedFlags; p2 is ignored.
        PainLevelScaleContent(
            caption,
            modifier,
            onValueChanged,
            painLevel,
            maxIntensity,
            p1,
            updateChangedFlags(changed or 1),
            defaultsMask,
        )
    }
}
