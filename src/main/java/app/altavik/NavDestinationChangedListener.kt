/*
 * Reacts to each destination change in the main activity. It passes onboarding state to the coach
 * destination, shows or hides the toolbar, icon, calendar view and one toolbar menu item, and sets
 * the status title. It also tracks a screen event for the five destinations that map to a screen
 * source and sets bottom navigation visibility from the destination arguments. Every decision keys
 * off destination.id, so a new destination may need an entry in each when block below.
 */
package app.altavik

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import app.analytics.ScreenSource
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity

class NavDestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The flag is written into the arguments bundle that comes with this change; when that
        // bundle is null, nothing is added.
        if (destination.id == R.id.ai_coach && arguments != null) {
            arguments.putBoolean(
                "hasOnboardingData",
                activity.mainViewModel.hasOnboarding
            )
        }

        activity.binding.apply {
            toolbar.isVisible = when (destination.id) {
                2131361979,
                R.id.calendar,
                R.id.symptom_log,
                R.id.home_fragment,
                R.id.theme_picker,
                R.id.theme_preview,
                2131363799 -> true

                else -> false
            }

            iconView.isVisible = when (destination.id) {
                2131361979,
                R.id.theme_picker,
                R.id.theme_preview -> true

                else -> false
            }

            val title = when (destination.id) {
                R.id.calendar -> activity.getString(R.string.calendar_main)
                R.id.symptom_log -> activity.getString(R.string.main_cycle_log)
                R.id.theme_picker,
                R.id.theme_preview -> activity.getString(R.string.pd_ai_coach)

                else -> null
            }
            // Destinations without a title keep whatever status text an earlier destination set.
            if (title != null) {
                statusText.text = title
            }

            // The menu item is only hidden here, for these four destinations; nothing in this
            // listener makes it visible again.
            when (destination.id) {
                R.id.calendar,
                R.id.symptom_log,
                R.id.theme_picker,
                R.id.theme_preview -> (toolbar as Toolbar).menu.findItem(2131361942).isVisible = false
            }
            // The calendar view appears only on the home destination and one other destination id,
            // and both of these also show the toolbar.
            calendarView.isVisible = destination.id == R.id.home_fragment ||
                destination.id == 2131363799
        }

        val screenSource = when (destination.id) {
            R.id.ai_coach -> ScreenSource.coach
            R.id.calendar -> ScreenSource.calendar
            R.id.home_fragment -> ScreenSource.home
            R.id.settings -> ScreenSource.settings
            R.id.symptom_log -> ScreenSource.cycle
            else -> null
        }

        screenSource?.let {
            // Any destination that maps to a screen source must be a fragment destination, or this
            // cast throws ClassCastException. The event names the fragment's simple class name.
            val navPoint = (destination as FragmentNavigator.Destination).className.substringAfterLast('.')
            // Example: a destination class name of a.b.CalendarFragment gives navPoint
            // CalendarFragment, which is sent with the source name as the only property.
            val properties = Bundle()
            properties.putString("source", it.name)
            activity.analytics.trackEvent(properties, "main_screen", navPoint)
        }
        // Null arguments or a missing displayBottomBar key both hide the bottom navigation.
        activity.setBottomNavVisible(
            arguments?.getBoolean("displayBottomBar", false) ?: false
        )
    }
}
