/*
 * Wraps the given callback in a new lambda that forwards each call to it.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

private fun ClickCallbackLambda(
    onClickCallback: () -> Unit
): () -> Unit = { onClickCallback() }
