/*
 * Shows and hides views, optionally through a view animation resource, and converts between dp and
 * pixels using the system display density. Hiding sets the final visibility only when the
 * animation ends, so the view stays on screen while it plays. Showing sets VISIBLE as soon as the
 * animation starts and keeps the view disabled until it ends. Each call returns early when the
 * view already has the target visibility.
 */
package com.fenrolor.onboarding.utils.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlin.math.roundToInt

internal fun View.gone(animation: Int? = null) {
    // While a hide animation is still running the view is not yet GONE, so a second call starts
    // another animation.
    if (visibility == View.GONE) return
    animation?.also {
        AnimationUtils.loadAnimation(context, it).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation?) {}

                    override fun onAnimationEnd(anim: Animation?) {
                        // This is the only place the animated path changes visibility.
                        visibility = View.GONE
                    }

                    override fun onAnimationRepeat(anim: Animation?) {}
                }
            )
            startAnimation(this)
        }
    } ?: run {
        visibility = View.GONE
    }
}

internal fun View.invisible(animation: Int? = null) {
    // Same check as gone, but against INVISIBLE.
    if (visibility == View.INVISIBLE) return
    animation?.also {
        AnimationUtils.loadAnimation(context, it).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation?) {}

                    override fun onAnimationEnd(anim: Animation?) {
                        visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(anim: Animation?) {}
                }
            )
            startAnimation(this)
        }
    } ?: run {
        visibility = View.INVISIBLE
    }
}

internal fun View.visible(animation: Int? = null) {
    if (visibility == View.VISIBLE) return
    animation?.also { anim ->
        AnimationUtils.loadAnimation(context, anim).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation?) {
                        visibility = View.VISIBLE
                        // A disabled view does not handle clicks, so taps during the entrance
                        // animation are dropped.
                        isEnabled = false
                    }

                    override fun onAnimationEnd(anim: Animation?) {
                        // Enabled again only here, so the view is re-enabled only when the
                        // animation reaches its end.
                        isEnabled = true
                    }

                    override fun onAnimationRepeat(anim: Animation?) {}
                }
            )
            startAnimation(this)
        }
    } ?: run {
        visibility = View.VISIBLE
    }
}

internal fun View.visibility(isVisible: Boolean, visibleAnimation: Int? = null,
                             goneAnimation: Int? = null) {
    // The hidden state here is always GONE, never INVISIBLE.
    if (isVisible) visible(visibleAnimation) else gone(goneAnimation)
}

/**
 * Extension function for margins set (in dp)
 * @param l - left margin in dp
 * @param t - top margin in dp
 * @param r - right margin in dp
 * @param b - bottom margin in dp
 */
internal fun View.setMargins(l: Int, t: Int, r: Int, b: Int) {
    // Views whose layout params carry no margins are left unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Each dp value is converted and rounded: 8 dp at density 2.75 gives 22.0, so 22 px.
        params.setMargins(l.toPx.roundToInt(), t.toPx.roundToInt(), r.toPx.roundToInt(), b.toPx.roundToInt())
        requestLayout()
    }
}

/**
 * Divides pixels by the system density: 33 px at density 2.75 gives 12.0 dp.
 */
internal val Number.toDp get() = this.toFloat() /
    Resources.getSystem().displayMetrics.density

/**
 * With DIP units, applyDimension multiplies by the density: 4 dp at density 2.75 gives 11.0 px.
 */
internal val Number.toPx get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
    Resources.getSystem().displayMetrics)
