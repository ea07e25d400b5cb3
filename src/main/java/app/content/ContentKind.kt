package app.content

/**
 * The screen ContentActivity opens first: one per kind of content, the content home, or the
 * "show more" section list of a category.
 */
enum class ContentKind {
    PROGRAM,
    AUDIO,
    VIDEO,
    BUNDLE,
    WEBLINK,
    HOME,
    SHOW_MORE,
}
