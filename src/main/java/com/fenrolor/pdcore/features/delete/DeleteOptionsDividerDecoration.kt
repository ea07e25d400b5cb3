/*
 * Draws a filled strip below each visible list row except the last. Because it uses onDrawOver,
 * the strips are painted after the rows and sit on top of them. The colour and the height are read
 * from resources once, when the decoration is constructed.
 */
package com.fenrolor.pdcore.features.delete

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.R
import androidx.core.content.res.ResourcesCompat

internal class DeleteOptionsDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ResourcesCompat.getColor(context.resources, R.color.grey_separator, null)
        }
    /**
     * The strip height in pixels. getDimension returns a Float, which is why bottom below stays a
     * Float.
     */
    private val dividerHeight =
        context.resources.getDimension(R.dimen.pdcore_margin_setting_item)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Divider below every child except the last one
        val childCount = parent.childCount
        // With 3 children this loop runs for i = 0 and 1. With 0 or 1 children the range is empty
        // and nothing is drawn.
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The strip starts just past the row's bottom margin, so a row bottom of 120 with a
            // margin of 8 gives a top of 128.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight

            canvas.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom,
                paint
            )
        }
    }
}
