/*
 * Shows a horizontal row of seven fixed-size slots, each a bordered FrameLayout with a centered
 * square dot, to count filled days. The inner dots are collected in indicators, and setFilledCount
 * shows the first count of them and hides the rest.
 */
package com.fenrolor.cyclephase.pregnancy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenrolor.pdcore.utils.getDrawableCompat

class DayInWeekIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Holds only the inner dot views, in left-to-right order, not their containers.
     */
    val indicators: List<View>

    init {
        orientation = HORIZONTAL

        // Dimensions are truncated to whole pixels.
        val size = context.resources.getDimension(2131165441).toInt()
        val containerSpace = context.resources.getDimension(2131165440).toInt()
        val margin = context.resources.getDimension(2131165442).toInt()
        indicators = mutableListOf<View>()
            .apply {
                repeat(7) {
                    FrameLayout(context).apply {
                        // The dot is added to indicators through also before it is placed in its
                        // container.
                        addView(View(context).apply {
                            background = context.getDrawableCompat(2131231330)
                        }.also { add(it) }, FrameLayout.LayoutParams(
                            size,
                            size).also {
                            it.gravity = Gravity.CENTER
                        })
                        val layoutParams = LayoutParams(
                            containerSpace, containerSpace
                        )
                        background = context.getDrawableCompat(2131230996)
                        layoutParams.setMargins(
                            margin, margin, margin, margin
                        )
                        this@DayInWeekIndicator.addView(this, layoutParams)
                    }
                }
            }
            .toList()

        // Starts with every dot hidden.
        setFilledCount(0)
    }

    /**
     * Indicators that turn on by given numbers, starting from index 0.
     */
    fun setFilledCount(count: Int) {
        // With count 3, indices 0 to 2 are visible, zero or a negative count hides all, and 7 or
        // more shows all. INVISIBLE keeps each slot's space so the row width never changes.
        indicators.forEachIndexed { index, view ->
            view.visibility = if (count > index) VISIBLE else INVISIBLE
        }
    }
}
