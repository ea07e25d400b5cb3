/*
 * Paints a strip of fixed thickness and colour under each visible row of a RecyclerView except the
 * last, spanning the list's width inside its horizontal padding.
 */
package app.tormeria

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R

class BottomDividerDecoration constructor(context: Context) : RecyclerView.ItemDecoration() {

  val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL_AND_STROKE
    color = ResourcesCompat.getColor(context.resources, R.color.period_pink, null)
  }

  val dividerHeight = context.resources.getDimension(R.dimen.divider_thickness)

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val left = parent.paddingLeft
    val right = parent.width - parent.paddingRight
    // index of the last child drawn with a divider; the last child gets none
    val childCount = parent.childCount - 2

    // The range is inclusive, so five children give indices 0 to 3 and four strips; with zero or
    // one child the range is empty.
    for (i in 0..childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams

      (params as RecyclerView.LayoutParams)

      // The strip starts at the child's bottom plus its bottom margin and, being drawn in
      // onDrawOver, lies on top of the rows.
      val top: Float = (child.bottom + params.bottomMargin).toFloat()
      val bottom: Float = top + dividerHeight
      canvas.drawRect(left.toFloat(), top, right.toFloat(), bottom, dividerPaint)
    }
  }

}
