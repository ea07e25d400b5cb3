package app.content.cards

import android.view.View
import com.fenrolor.content.data.models.ContentItem

/**
 * Click on a content card: hands the card's item to the listener.
 */
class ItemClickListener(
    private val listener: OnCardClickListener,
    private val item: ContentItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onCardClick(item)
    }
}
