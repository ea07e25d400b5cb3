/*
 * Hides the calendar content as a section starts animating in, and when a section finishes
 * animating out, sets the section root to GONE and shows the content again.
 */
package app.calendar2

import android.view.animation.Animation
import com.fenrolor.cherry.ui.calendar.CalendarFragment

class CalendarAnimationListener(val owner: CalendarFragment, val visible: Boolean) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        if (!visible) {
            // The binding is read with !!, so the fragment's view must still exist when the
            // animation ends.
            val binding = owner.binding!!
            binding.section.rootLayout.setVisibility(8)
            val currentBinding = owner.binding!!
            currentBinding.content.setVisibility(0)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        if (visible) {
            val binding = owner.binding!!
            binding.content.setVisibility(8)
        }
    }
}
