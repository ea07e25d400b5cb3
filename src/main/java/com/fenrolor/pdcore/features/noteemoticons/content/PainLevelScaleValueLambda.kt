package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState

class PainLevelScaleValueLambda(
    private val valueDelegate: MutableState<Int>,
) : Function1<Int, Unit> {
    /**
     * Assigning MutableState schedules recomposition of everything that reads valueDelegate.
     */
    override fun invoke(p1: Int) {
        // Setter of the preview's delegated "value" state
        valueDelegate.value = p1
    }
}
