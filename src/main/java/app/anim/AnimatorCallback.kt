/*
 * Reacts to animator events for one target object, chosen by the integer type given at
 * construction. Each event method switches on type on its own, and the target is cast to the class
 * that type expects, so a mismatched pair fails with ClassCastException at the first matching
 * event. Most types act only on end. Type 0 handles cancel and end alike, type 2 forwards start
 * and end to transition listeners, and type 10 acts only on repeat. Unlisted types fall back to
 * the adapter's empty defaults.
 */
package app.anim

import reveal.RevealAnimator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.datastore.preferences.protobuf.e0_2
import app.ui.animation.CategoryFragment
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import animation.AnimatorHolder
import motion.ViewTranslator
import indicator.IndicatorState
import ui.Dismissible
import logging.Logger2
import transition.TransitionListener
import transition.TransitionState

/**
 * Animator listener whose reaction depends on [type]; [target] is the object acted upon.
 */
class AnimatorCallback(val target: Any, val type: Int) : AnimatorListenerAdapter() {

	/**
	 * Type 0 applies the same reset here as on end, so the overlay is cleared whether the
	 * animation finishes or is cancelled.
	 */
	override fun onAnimationCancel(animation: Animator) {
		when (this.type) {
			0 -> {
				val target = this.target as ActionBarOverlayLayout

				target.R = null
				target.z = false
			}
			else -> super.onAnimationCancel(animation)
		}
	}

	override fun onAnimationEnd(animation: Animator) {
		when (this.type) {
			0 -> {
				val target = this.target as ActionBarOverlayLayout

				target.R = null
				target.z = false
			}
			1 -> {
				val target = this.target as Dismissible

				target.finish()
				// Detaching after finish means a reused animator won't call finish again on a
				// later run.
				animation.removeListener(this)
			}
			2 -> {
				val target = this.target as TransitionState
				// Iterates over a snapshot, so listeners added or removed during a callback don't
				// disturb this pass.
				val listeners = ArrayList<TransitionListener>(target.listeners)

				for (listener in listeners) {
					listener.onTransitionEnd(target)
				}
			}
			3 -> {
				val target = this.target as CategoryFragment
				Logger2.instance.let { logger ->
					logger.tag("content")
					logger.log("end animator")
				}

				// Drops every listener on the fragment's animator, this one included, before
				// hiding the loading state.
				target.animator?.removeAllListeners()
				target.showLoading(false)
			}
			4 -> {
				val target = this.target as HideBottomViewOnScrollBehavior<*>

				target.h = null
			}
			6 -> {
				val target = this.target as BottomSheetBehavior<*>

				target.I(5)

				// Both the field and what its get() returns are checked for null before the cast
				// to View.
				if (target.U != null && target.U.get() != null) {

					val infl = target.U.get() as View
					infl.requestLayout()
				}
			}
			7 -> {
				e0_2.u(target)
				throw NullPointerException()
			}
			8 -> {
				val target = this.target as AnimatorHolder

				// The field is cleared only if it still holds the animation that ended. If a newer
				// animator has replaced it, that newer one is kept.
				if (target.animator as ValueAnimator? == animation) {
					target.animator = null
				}
			}
			9 -> {
				val target = this.target as ViewTranslator
				val view = target.view as View
				view.translationY = 0f

				target.setOffset(0f)
			}
			11 -> {
				val target = this.target as SideSheetBehavior<*>

				target.w(5)

				if (target.p != null && target.p.get() != null) {

					val infl = target.p.get() as View
					infl.requestLayout()
				}
			}
			12 -> {
				val target = this.target as RevealAnimator

				target.resetState()
				// Restarts after each end, so the reveal keeps running until this listener is
				// removed.
				target.animator.start()
			}
			13 -> {
				val target = this.target as ExpandableTransformationBehavior<*>

				target.b = null
			}
			else -> super.onAnimationEnd(animation)
		}
	}

	override fun onAnimationRepeat(animation: Animator) {
		when (this.type) {
			10 -> {
				super.onAnimationRepeat(animation)

				val target = this.target as IndicatorState

				// Cycles through spec.values, for example size 3 with index 2 gives (2 + 1) % 3 =
				// 0. An empty values list makes the modulo throw ArithmeticException.
				target.index = (target.index + 1) % target.spec.values.size
				target.changed = true
			}
			else -> super.onAnimationRepeat(animation)
		}
	}

	override fun onAnimationStart(animation: Animator) {
		when (this.type) {
			2 -> {
				val target = this.target as TransitionState
				val listeners = ArrayList<TransitionListener>(target.listeners)

				for (listener in listeners) {
					listener.onTransitionStart(target)
				}
			}
			5 -> {
				e0_2.u(target)
				throw NullPointerException()
			}
			7 -> {
				e0_2.u(target)
				throw NullPointerException()
			}
			else -> super.onAnimationStart(animation)
		}
	}
}
