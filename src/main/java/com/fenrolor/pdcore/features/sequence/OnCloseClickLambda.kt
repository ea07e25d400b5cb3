package com.fenrolor.pdcore.features.sequence

/** Action forwarding the click to [onCloseButtonClick]. */
internal fun closeButtonClickAction(onCloseButtonClick: () -> Unit): () -> Unit = {
	onCloseButtonClick()
}
