/*
 * Reacts to animation start and end according to an integer kind, casting the untyped target to
 * the type that kind expects, so a mismatched pair throws ClassCastException. Kind 1 readies a
 * CyclePhaseView at start and calls its onFlipped callback at end.
 */
package app.tormeria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.fenrolor.progressbar.AnimatedCircularProgressBar
import com.fenrolor.progressbar.AnimatedHorizontalProgressBar
import app.cyclephase.CyclePhaseView

class AnimationEndListener constructor(val target: Any, val kind: Int) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator?) {
    when (kind) {
      1 -> with(target as CyclePhaseView) {
        listOf(front.frame, back.frame).forEach {
          it.visibility = View.GONE
        }
        listOf(back.extraFrame, back.extraFrame).forEach {
          it.visibility = View.GONE
        }
        listOf(front.root, back.root).forEach {
          it.visibility = View.VISIBLE
          it.elevation = 0f
        }

      }
    }
  }

  override fun onAnimationRepeat(animation: Animator?) {
  }

  override fun onAnimationEnd(animation: Animator?) {
    // Kind 0 clears every listener on the target animator, which includes this one when it is
    // attached to that animator; kind 2 and any unlisted kind call a progress bar's completion
    // callback.
    when (kind) {
      0 -> (target as ObjectAnimator).removeAllListeners()
      1 -> (target as CyclePhaseView).onFlipped?.invoke()
      2 -> (target as AnimatedCircularProgressBar).onProgressCompleted?.invoke()
      else -> (target as AnimatedHorizontalProgressBar).onProgressCompleted?.invoke()
    }
  }

  override fun onAnimationCancel(animation: Animator?) {
  }

}
