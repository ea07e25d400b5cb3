/*
 * Forwards a ValueAnimator's per-frame updates to one of five kinds of target, picked by the
 * integer type given at construction. The target is cast to the class that type expects on every
 * frame, so target and type must match. Types 1 to 3 pass on the animator's current value. Type 0
 * instead reads progress from the drawable's own animator, and any other type sets a view's alpha.
 */
package app.animation

import android.animation.ValueAnimator
import app.indicator.ProgressIndicatorView
import app.reveal.RevealAnimator
import com.fenrolor.progressbar.AnimatedCircularProgressBar
import com.fenrolor.progressbar.AnimatedHorizontalProgressBar

class AnimatorUpdateHandler(
        val target: Any,
        val type: Int
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            when (type) {
                0 -> {
                    val drawable = target as AnimatedDrawable
                    val mode = drawable.updateMode
                    // An unset mode counts as AUTOMATIC
                    if ((mode ?: UpdateMode.AUTOMATIC) == UpdateMode.ENABLED) {
                        drawable.invalidateSelf()
                    } else {
                        // Every mode other than ENABLED, unset included, pushes the progress into
                        // the layer instead of redrawing; a null layer skips the update.
                        drawable.layer?.setProgress(drawable.animator.progressValue())
                    }
                }

                1 -> {
                    // A non-Float animated value is silently ignored here, and in the same way for
                    // the horizontal bar.
                    val bar = target as AnimatedCircularProgressBar
                    (animation.animatedValue as? Float)?.let { bar.setProgress(it) }
                }

                2 -> {
                    val bar = target as AnimatedHorizontalProgressBar
                    (animation.animatedValue as? Float)?.let { bar.setProgress(it) }
                }

                3 -> {
                    val view = target as ProgressIndicatorView
                    // Unlike the bars, this cast lets only null through, and null is stored as is;
                    // any other non-Float value throws.
                    view.animatedValue = animation.animatedValue as Float?
                    view.invalidate(view.bounds)
                }

                else -> {
                    val reveal = target as RevealAnimator
                    // Every type outside 0 to 3 lands here, and the animated value must be a
                    // non-null Float.
                    val alpha = animation.animatedValue as Float
                    reveal.view.setAlpha(alpha)
                }
            }
        }

    }
