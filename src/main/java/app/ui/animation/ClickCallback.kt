package app.ui.animation

/**
 * What a category page calls with a tapped item or section.
 */
typealias ClickCallback = (Any?) -> Unit
