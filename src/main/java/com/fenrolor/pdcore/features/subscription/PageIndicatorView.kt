/*
 * LinearLayout that holds one indicator image per page. Setup rebuilds it with a square ImageView
 * for each page. Callers mark the current page by setting isSelected on a child.
 */
package com.fenrolor.pdcore.features.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.fenrolor.pdcore.R

class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Each indicator is a square of the indicator-size dimension, with a quarter margin on every
     * side.
     */
    private fun getIndicatorView(@DrawableRes indicatorResId: Int): ImageView {
        val indicator = ImageView(context)
        val indicatorSize: Int =
            indicator.context.resources.getDimensionPixelSize(R.dimen.pdcore_indicator_size)
        indicator.layoutParams = LayoutParams(
            indicatorSize, indicatorSize
        ).apply {
            val margin = indicator.context.resources.getDimensionPixelSize(R.dimen.margin_quarter)
            setMargins(margin, margin, margin, margin)
        }

        indicator.setImageResource(indicatorResId)
        return indicator
    }

    fun setup(indicatorsCount: Int, indicatorResId: Int = R.drawable.pdcore_page_indicator_selector) {
        // Clearing first means repeated setup calls never pile up old indicators. A count of zero
        // leaves the view empty.
        removeAllViews()
        repeat(indicatorsCount) {
            addView(getIndicatorView(indicatorResId))
        }
    }
}
