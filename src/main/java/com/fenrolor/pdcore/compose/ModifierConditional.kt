package com.fenrolor.pdcore.compose

import androidx.compose.ui.Modifier

/**
 * Adds the modifiers built by [modifier] only when [condition] holds; otherwise the chain is
 * left as it is.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
