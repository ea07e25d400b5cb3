/*
 * Animates a platform horizontal ProgressBar, with a custom drawable and max 100, through the
 * stops in durations. startAnimation builds one float animator per consecutive pair of stops (with
 * 0 prepended) and plays them in sequence. Each value goes to setProgress(Float), which truncates
 * it for the bar and reports the unrounded value through onProgressChanged.
 */
package com.fenrolor.progressbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.fenrolor.cherry.R

class AnimatedHorizontalProgressBar(
    context: Context,
    attributeSet: AttributeSet
): ProgressBar(context, attributeSet, android.R.attr.progressBarStyleHorizontal) {
    private var animatorSet: AnimatorSet? = null
    private val animateOnAttach: Boolean
    /**
     * Progress stops mapped to step durations in milliseconds; each duration applies to the step
     * that ends at its key.
     */
    val durations: LinkedHashMap<Float, Long>

    var onProgressStepCompleted: ((position: Int) -> Unit)? = null
    var onProgressCompleted: (() -> Unit)? = null
    var onProgressChanged: ((progress: Float) -> Unit)? = null

    init {
        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AnimatedHorizontalProgressBar,
            0, 0
        )

        try {
            animateOnAttach = attr.getBoolean(
                R.styleable.AnimatedHorizontalProgressBar_progressBarAnimateOnAttach, false
            )
        } finally {
            attr.recycle()
        }

        progressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress)
        // Float stops map directly onto this 0 to 100 range.
        max = 100
        durations = linkedMapOf()
    }

    fun startAnimation() {
        animatorSet?.cancel()
        // Same pairing as the circular bar: {30: 400, 100: 600} gives 0→30 over 400 ms, then
        // 30→100 over 600 ms.
        val animators = durations.keys
            .filter { it >= 0 || it <= 100 }
            .plus(0f)
            .sorted()
            .zipWithNext()
            .mapIndexed { index, (from, to) ->
                ValueAnimator.ofFloat(from, to).apply {
                    duration = durations[to] ?: 1000L
                    // Calls setProgress(Float) so that onProgressChanged sees each fractional
                    // value.
                    addUpdateListener { setProgress(it.animatedValue as Float) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            onProgressStepCompleted?.invoke(index)
                        }
                    })
                }
            }

        animatorSet = AnimatorSet().apply {
            playSequentially(animators)
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onProgressCompleted?.invoke()
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animateOnAttach)
            startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops updates to a bar that is no longer attached.
        animatorSet?.cancel()
    }

    fun setProgress(progress: Float) {
        // The bar holds whole values only, so 42.7 shows as 42 while the callback receives 42.7.
        setProgress(progress.toInt())
        onProgressChanged?.invoke(progress)
    }
}
