/*
 * Hosts the onboarding step where the user marks a period on a calendar picker and then moves on
 * to the main calendar. onCreateView inflates and checks the layout. onViewCreated fills the
 * weekday header, wires the action button and passes the navigation argument's period duration to
 * the picker. onResume sets up the picker and its listeners. The picker's periods listener stores
 * the first marked period in the view model state, and the button click reads it back, so the
 * click does nothing until a period has been stored.
 */
package com.fenrolor.cherry.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.calendar.week.CalendarMode
import app.calendar2.CalendarOnboardingAction
import app.calendar2.CalendarOnboardingFragmentArgs
import app.layoutbinding.MultiVariantBinding
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.pdcore.base.BaseFragment
import com.google.android.material.button.MaterialButton
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class CalendarOnboardingFragment : BaseFragment() {

    /**
     * Koin view model that carries periodState from the picker listener to the button click.
     */
    private val state by viewModel<CalendarOnboardingFragmentState>()

    /**
     * Assigned only in onCreateView, which the other lifecycle methods here run after; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiVariantBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored; this method either returns its own inflated root or throws.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(2131558589, container, false)
        // Looks up every required view; the id of the first missing one is reported
        var missingId = 2131362102
        // Each lookup runs only if the previous one found its view, and missingId is updated
        // before each lookup, so on failure it holds the id that could not be found.
        val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362102) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131362096
            val divider = ViewBindings.findChildViewById<View>(view, 2131362096)
            if (divider != null) {
                missingId = 2131362154
                val calendarView = ViewBindings.findChildViewById<View>(view, 2131362154) as FullCalendarView?
                if (calendarView != null) {
                    missingId = 2131363435
                    val actionButton = ViewBindings.findChildViewById<View>(view, 2131363435) as MaterialButton?
                    if (actionButton != null) {
                        missingId = 2131363854
                        val titleView = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView?
                        if (titleView != null) {
                            missingId = 2131363880
                            val toolbar = ViewBindings.findChildViewById<View>(view, 2131363880) as Toolbar?
                            if (toolbar != null) {
                                missingId = 2131364010
                                val weekdaysHeaderView = ViewBindings.findChildViewById<View>(view, 2131364010) as LinearLayout?
                                if (weekdaysHeaderView != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException instead of the missing-view
                                    // error.
                                    binding = MultiVariantBinding(
                                        view as ConstraintLayout,
                                        contentLayout,
                                        divider,
                                        calendarView,
                                        actionButton,
                                        titleView,
                                        toolbar,
                                        weekdaysHeaderView
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs on every resume, so the picker scrolls back to the current month and both listeners are
     * assigned again, replacing earlier ones. The periods listener turns the first entry of the
     * picker's periods into a start/end pair in state.periodState, or null when there is none, and
     * enables the action button from state.isValid().
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded) return

        (binding.picker as FullCalendarView).let { picker ->
            if (!picker.isInitialized && picker.isSelecting) {
                // Reached only for a picker that is not yet initialized but already selecting; it
                // gets its adapter and a fade-in layout animation here.
                picker.adapter = picker.calendarAdapter
                picker.layoutAnimation = AnimationUtils.loadLayoutAnimation(picker.context, R.anim.layout_animation_fade_in_half)
            }
            // Set whether or not the block above ran, so the adapter is installed at most once
            // while this flag stays true.
            picker.isInitialized = true
        }

        (binding.picker as FullCalendarView).scrollToMonth(LocalDate.now())
        (binding.picker as FullCalendarView).mode = CalendarMode.Edit
        // The button shows once a period is marked.
        (binding.picker as FullCalendarView).onPeriodSelectedListener = CalendarOnboardingAction(this, 0)
        (binding.picker as FullCalendarView).onPeriodsUpdatedListener = {
            // The first marked period: its start and end.
            state.periodState = (binding.picker as FullCalendarView).periods.firstEntry()?.toPair()
            (binding.action as MaterialButton).isEnabled = state.isValid()
        }
    }

    /**
     * The action button starts hidden. requireArguments() throws if the fragment was opened
     * without arguments, and the period duration from those arguments is handed to the picker
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAdded) return

        // Joda day-of-week numbers 1 to 7 run Monday to Sunday, so this yields one uppercase
        // initial per day in the default locale, starting with Monday.
        val weekdaysList = (1..7)
            .map {
                // Only the day of week of the current instant is changed, so today's date does not
                // affect the result.
                DateTime()
                    .withDayOfWeek(it)
                    .dayOfWeek()
                    .asShortText
                    .first()
                    .toString()
                    .uppercase()
            }
        // Rotates right by mondayOffset: with offset 1, [M,T,W,T,F,S,S] becomes [S,M,T,W,T,F,S], a
        // week starting on Sunday. The header is filled by index, so it must have no more than
        // seven children.
        Collections.rotate(weekdaysList, (binding.picker as FullCalendarView).mondayOffset)

        (binding.footer as LinearLayout).children.forEachIndexed { index, weekday ->
            (weekday as TextView).text = weekdaysList[index]
        }

        (binding.action as MaterialButton).setOnClickListener {
            // While periodState is null the click does nothing.
            state.periodState?.let { (startDate, defaultEndDate) ->
                val endDate: LocalDate = if (startDate == defaultEndDate) {
                    // A single-day mark is widened to the default duration. For example, a start
                    // on the 10th with defaultPeriodDuration 5 gives plusDays(4), which ends on
                    // the 14th.
                    startDate.plusDays(state.defaultPeriodDuration - 1)
                } else {
                    defaultEndDate
                }
                state.handleCalendarDateRange(startDate, endDate)
                findNavController().navigate(R.id.action_isOnboarding_to_fragment_calendar)
            }
        }
        (binding.action as MaterialButton).isVisible = false

        (binding.picker as FullCalendarView).setupInitialPeriodDuration(
            CalendarOnboardingFragmentArgs.fromBundle(requireArguments()).periodDuration
        )
    }
}
