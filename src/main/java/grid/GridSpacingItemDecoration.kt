package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid: [spacing] between cells and below each, [edge] along the
 * outer sides.
 */
class GridSpacingItemDecoration(private val spacing: Int, private val edge: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val first = params.spanIndex == 0
        val last = params.spanIndex + params.spanSize >= spanCount
        outRect.left = if (first) edge else spacing / 2
        outRect.right = if (last) edge else spacing / 2
        outRect.bottom = spacing
    }
}
