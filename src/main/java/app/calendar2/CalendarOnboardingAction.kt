/*
 * Holds a fragment and an integer kind and, when invoked as a no-argument function, runs one of
 * two callbacks for the calendar onboarding screen: kind 0 reveals the action button once the
 * picker has a period, and any other kind leaves the screen.
 */
package app.calendar2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.ui.calendar.CalendarOnboardingFragment
import com.fenrolor.fullcalendar.FullCalendarView
import com.google.android.material.button.MaterialButton

// Callbacks of the calendar onboarding screen; [kind] selects the action.
public class CalendarOnboardingAction public constructor(
  @JvmField public val fragment: CalendarOnboardingFragment,
  @JvmField public val kind: Int,
) : () -> Unit {
  public override fun invoke(): Unit {
    when (this.kind) {
      0 -> {
        // An empty picker leaves the button as it was, because this branch never hides it.
        if ((this.fragment.binding.picker as FullCalendarView).periods.isNotEmpty()) {
          (this.fragment.binding.action as MaterialButton).visibility = View.VISIBLE
        }
      }
      else -> {
        try {
          this.fragment.findNavController().popBackStack()
        } catch (e: IllegalStateException) {
          // Let the user press the button again
          (this.fragment.binding.action as MaterialButton).isEnabled = true
        }
      }
    }
  }
}
