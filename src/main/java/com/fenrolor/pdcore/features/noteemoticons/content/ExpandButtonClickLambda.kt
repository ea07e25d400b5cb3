/*
 * Returns a new lambda that passes each call straight to onExpandClick.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

private fun ExpandButtonClickLambda(
    onExpandClick: () -> Unit
): () -> Unit = { onExpandClick() }
