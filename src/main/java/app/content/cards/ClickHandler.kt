/*
 * Click listener that forwards a tap to the item-click callback for one content item. The
 * listener, item and kind are fixed at construction. Each tap runs onClick, which casts the
 * listener to ContentClickListener and passes it the stored item.
 */
package app.content.cards

import android.view.View
import app.content.callbacks.ContentClickListener
import com.fenrolor.content.data.models.ContentItem

/**
 * listener must implement ContentClickListener, or the cast in onClick throws ClassCastException
 * on the first tap.
 */
class ClickHandler(
    private val listener: ContentListener,
    private val item: ContentItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every branch, including else for values outside 0 to 12, makes the same call, so kind
        // does not change the result; ContentListAdapter passes 0 and 4.
        when (kind) {
            0 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            1 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            2 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            3 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            4 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            5 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            6 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            7 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            8 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            9 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            10 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            11 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            12 -> {
                (listener as ContentClickListener).onItemClick(item)
            }
            else -> {
                (listener as ContentClickListener).onItemClick(item)
            }
        }
    }
}
