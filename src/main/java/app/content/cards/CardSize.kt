package app.content.cards

/**
 * Card sizes of CardAdapter's mode 1 (with ScaledCardViewHolder2): the small card, or the small
 * card of a one-column list (the section screen).
 */
enum class CardSize {
    SMALL,
    SMALL_SINGLE
}
