/*
 * A shared handler that does nothing, for slots that require a no-argument callback.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

private val NoOpUnitLambda: () -> Unit = {}
