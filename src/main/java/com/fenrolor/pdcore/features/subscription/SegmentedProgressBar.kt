/*
 * Draws a row of equal-width progress segments that fill one after another. setup adds one
 * LinearProgressIndicator child per segment and must run before start; otherwise the count stays
 * zero and nothing animates. A single ValueAnimator is reused for every segment: startFrom binds
 * its listeners to one segment, fills it from 1 to 100 over five seconds, and on end advances
 * currentSegment and chains to the next. forceNext skips ahead and wraps back to the first segment
 * once the last has finished. onSegmentChangeListener receives the 1-based segment number on each
 * change.
 */
package com.fenrolor.pdcore.features.subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.fenrolor.pdcore.ResourceIds
import com.google.android.material.progressindicator.LinearProgressIndicator

class SegmentedProgressBar(
    context: Context,
    attrs: AttributeSet?,
) :
    LinearLayout(context, attrs) {

    companion object {
        const val PROGRESS_ANIMATION_DURATION = 5000L
    }

    /**
     * Number of children added by setup; it bounds every segment number used below.
     */
    private var segmentCount = 0
    /**
     * 1-based number of the segment being filled. It becomes segmentCount + 1 once the last
     * segment completes.
     */
    private var currentSegment = 1

    /**
     * Shared by all segments; its values from 1 to 100 map directly onto each indicator's max of
     * 100.
     */
    private val progressAnimator: ValueAnimator = ValueAnimator.ofInt(1, 100)

    var onSegmentChangeListener: ((Int) -> Unit)? = null

    private fun createProgressBarSegment(): LinearProgressIndicator {
        // The quarter margin is the gap between segments and also the bar thickness and corner
        // radius.
        val gap = resources.getDimensionPixelSize(ResourceIds.dimen.margin_quarter)
        return LinearProgressIndicator(context, null).apply {
            // Full size with weight 1 gives every segment an equal share of the row.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1f
            ).apply {
                gravity = Gravity.CENTER
                setMargins(0, 0, gap, 0)
            }.also { orientation = HORIZONTAL }
            setIndicatorColor(ContextCompat.getColor(context, ResourceIds.color.pdcore_pink))
            setTrackColor(ContextCompat.getColor(context, ResourceIds.color.white))
            max = 100
            progress = 0
            trackCornerRadius = gap
            trackThickness = gap
            foregroundGravity = Gravity.CENTER
        }
    }

    private fun getCurrentSegmentBar(segmentNumber: Int): LinearProgressIndicator? {
        return getChildAt(segmentNumber) as? LinearProgressIndicator?
    }

    private fun resetProgressBar() {
        (0 until segmentCount).forEach { i ->
            getCurrentSegmentBar(i)?.progress = 0
        }
    }

    /**
     * Converts the 1-based segment number to a 0-based child index, e.g. segment 1 is child 0.
     */
    private fun segmentView(segment: Int): LinearProgressIndicator? =
        getCurrentSegmentBar(segment - 1)

    private fun startFrom(segment: Int, initial: Boolean = true) {
        // Listeners are cleared first because the animator is reused. Without this, old update
        // listeners would keep filling an earlier segment alongside the new one.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.removeAllListeners()

        if (segment > segmentCount) return
        // Only the first start notifies here; chained starts notify from the end listener.
        if (initial) onSegmentChangeListener?.invoke(currentSegment)

        progressAnimator.apply {
            duration = PROGRESS_ANIMATION_DURATION
            addUpdateListener {
                when (val value = it.animatedValue) {
                    is Int -> segmentView(segment)?.progress = value
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    progressAnimator.removeAllUpdateListeners()
                    progressAnimator.removeAllListeners()

                    // After the last segment, currentSegment stays at segmentCount + 1 and no
                    // animation starts; forceNext checks for this to wrap around.
                    currentSegment++
                    if (currentSegment > segmentCount) return
                    startFrom(segment = currentSegment, false)
                    onSegmentChangeListener?.invoke(currentSegment)
                }
            })
            start()
        }
    }

    fun forceNext() {
        if (currentSegment > segmentCount) {
            currentSegment = 1
            resetProgressBar()
            onSegmentChangeListener?.invoke(currentSegment)
        }
        // end() jumps a running animation to 100, so the current bar fills and the end listener
        // advances currentSegment; startFrom then binds the animator to that segment. For example,
        // with 3 segments while on segment 3, end() moves currentSegment to 4 and startFrom(4)
        // returns at once.
        progressAnimator.end()
        startFrom(segment = currentSegment, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator.apply {
            // Drops the end listener, so no further segment is chained after the view leaves the
            // window.
            removeAllListeners()
        }
    }

    /**
     * Adds children without removing any existing ones, so a second call appends another set of
     * segments.
     */
    fun setup(segmentCount: Int) {
        this.segmentCount = segmentCount
        (0 until segmentCount).forEach { _ ->
            val progressBar = createProgressBarSegment()
            addView(progressBar)
        }
    }

    fun start() {
        // Begins at segment 1 and notifies the listener with currentSegment.
        startFrom(1)
    }
}
