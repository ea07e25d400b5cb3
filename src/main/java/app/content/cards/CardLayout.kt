package app.content.cards

/**
 * Card layouts of CardAdapter's mode 0 (with BoundViewHolder): a small card or an extra small one.
 */
enum class CardLayout {
    SMALL,
    EXTRA_SMALL
}
