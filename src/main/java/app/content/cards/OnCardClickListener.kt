package app.content.cards

import com.fenrolor.content.data.models.ContentItem

/**
 * Told which content card was tapped.
 */
fun interface OnCardClickListener {
    fun onCardClick(item: ContentItem)
}
