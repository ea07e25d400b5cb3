/*
 * Updates the loading area each frame: the title shows the animated value as a percentage, and the
 * icon advances through stages at 25, 50 and 75 percent, set only when the stage changes.
 */
package app.ui.animation

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref
import kotlin.math.round

class CategoryProgressListener(
    val fragment: CategoryFragment,
    val newImage: Ref.IntRef,
    val currentImage: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.binding!!.titleText.text = animator.animatedValue.toString() + "%"

        // Rounded, so a fraction of 0.496 gives 50 and the second stage; below 25 no branch
        // matches and the stage stays.
        val value = round(animator.animatedFraction * 100).toInt()
        when {
            value in 25..49 -> {
                newImage.element = 2131231324
            }
            value in 50..74 -> {
                newImage.element = 2131231325
            }
            value in 74..100 -> {
                newImage.element = 2131231326
            }
        }
        if (currentImage.element != newImage.element) {
            currentImage.element = newImage.element
            fragment.binding!!.iconView.setImageResource(currentImage.element)
        }
    }
}
