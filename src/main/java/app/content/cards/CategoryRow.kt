package app.content.cards

/**
 * One row of a category page: [type] is ContentAdapter's view type, [items] what the row shows (a
 * title, a section, one item or a list of items); [title] and [backgroundImage] only for rows that
 * carry their own header.
 */
data class CategoryRow(
    val title: String?,
    val backgroundImage: String?,
    val type: Int,
    val items: Any?
)
