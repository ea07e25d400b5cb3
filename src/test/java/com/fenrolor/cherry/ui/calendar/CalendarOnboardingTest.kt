package com.fenrolor.cherry.ui.calendar

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.calendar.week.WeekRow
import app.onboarding.ValueAnswer
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.Period
import com.google.android.material.button.MaterialButton
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * At the end of the onboarding CredentialsActivity opens the main screen asking for
 * the first period (REQUEST_PERIOD_ENTRY, the period length from the questionnaire); home hands over
 * to the calendar onboarding, where the day she taps becomes her first period, saved.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarOnboardingTest {

    @Test
    fun theFirstPeriodMarkedOnTheCalendarIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Dana", "dana@example.com", "secret78") is UserState.Registered)
        val credentials = Robolectric.buildActivity(CredentialsActivity::class.java,
            Intent(app, CredentialsActivity::class.java).putExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 1)).setup().get()
        credentials.viewModel.navigationEvent.value = ValueAnswer(5, true)
        val mainIntent = shadowOf(credentials).nextStartedActivity

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        StartRoute.settle()
        assertEquals(R.id.onboarding_calendar, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as CalendarOnboardingFragment
        val calendar = fragment.binding.picker as FullCalendarView
        val button = fragment.binding.action as MaterialButton
        // The month grid draws its day cells: the adapter is in once its rows are inflated.
        assertTrue(calendar.adapter === calendar.calendarAdapter && calendar.childCount > 0)
        assertTrue(!button.isVisible)

        // She taps the day her last period started, ten days ago
        val start = LocalDate.now().minusDays(10)
        val adapter = calendar.calendarAdapter
        val position = adapter.rows.indexOfFirst { it is WeekRow && start in it.weekDays }
        val holder = adapter.onCreateViewHolder(calendar, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        (holder.itemView as ViewGroup).getChildAt((adapter.rows[position] as WeekRow).weekDays.indexOf(start)).performClick()
        assertTrue(button.isVisible && button.isEnabled)

        button.performClick()
        val periods = GlobalContext.get().get<PeriodRepository>().getAll()
        periods.observeForever { }
        StartRoute.settle { periods.value.orEmpty().isNotEmpty() }
        // Five days long, as the questionnaire's period length says
        assertEquals(listOf(Period(start, start.plusDays(4))), periods.value)
        assertEquals(R.id.calendar, main.navController.currentDestination?.id)
    }
}
