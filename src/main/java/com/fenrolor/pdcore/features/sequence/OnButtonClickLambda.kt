package com.fenrolor.pdcore.features.sequence

/** Action forwarding the click to [onButtonClick]. */
internal fun buttonClickAction(onButtonClick: () -> Unit): () -> Unit = {
	onButtonClick()
}
