package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between neighbouring items of a list; none before the first item.
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
                ?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.left = spacing else outRect.top = spacing
        }
    }
}
