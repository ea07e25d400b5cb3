package app.content.cards

/**
 * The card size of a horizontal content row; ContentCardAdapter inflates one layout per size.
 */
enum class CardType {
    EXTRA_SMALL,
    SMALL,
    MEDIUM
}
