/*
 * Hosts the full-period calendar and switches it between a view mode and an edit mode. The view
 * and its click listeners are wired in onViewCreated. FullCalendarViewModel's data state is then
 * pushed into the calendar view and the host activity's toolbar through bindCalendarData.
 * startEditing and exitEditMode move the calendar view, the view model, the bottom navigation and
 * the edit controls between the two modes together. refreshCalendar applies the adapter's pending
 * segments before leaving edit mode. Every method reads `binding!!`, so it may only run between
 * onCreateView and onDestroyView.
 */
package com.fenrolor.cherry.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.widget.Toolbar
import app.calendar2.CalendarAnimationListener
import app.calendar2.CalendarClickListener
import app.calendar2.CalendarFragmentArgs
import app.calendar2.CalendarFragmentLambda
import calendarscreen.CardType
import app.calendar2.EmptyUnitFunction
import app.calendar2.HomeCyclePairFunction
import app.calendar2.OpenNoteEntryDialog
import app.calendar2.OpenSymptomsAndMoodsDialog
import app.calendar2.OpenTemperatureEntryDialog
import app.calendar2.OpenWeightEntryDialog
import app.calendar.week.CalendarData
import app.calendar.week.CalendarMode
import app.analytics.AnalyticsTracker
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import java.util.Collections
import com.fenrolor.cherry.databinding.CalendarDayItemBinding
import com.fenrolor.cherry.databinding.FragmentCalendarBinding
import com.fenrolor.pdcore.viewmodel.CalendarDataState
import logging.Logger
import app.altavik.NavigationItemClickListener
import app.auth.ObserverFunctionAdapter
import app.onboarding.util.OnboardingUtils
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the full calendar, lets the user edit periods and opens the entry dialogs
 * for the selected day.
 */
class CalendarFragment: BaseFragment() {

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view past the
     * view's lifetime; any `binding!!` outside that window throws.
     */
    var binding: FragmentCalendarBinding? = null

    /**
     * Koin's `by viewModel()` is a lazy delegate, so each of these view models is resolved on
     * first access and scoped to this fragment.
     */
    val homeViewModel: HomeViewModel by viewModel()
    val tormeRiaViewModel: TormeRiaViewModel by viewModel()
    val notesEventViewModel: NotesEventViewModel by viewModel()
    val fullCalendarViewModel: FullCalendarViewModel by viewModel()
    /**
     * Keeps the Lazy itself rather than delegating to it, so the tracker is resolved only when
     * `.value` is read.
     */
    val lazyInstance = inject<AnalyticsTracker>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root; apply
        // stores the binding before the root is handed back.
        return FragmentCalendarBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        with(binding!!.calendar) {
            // the adapter is attached only once, on the first resume
            if (!isInitialized && isSelecting) {
                adapter = calendarAdapter
                // The layout animation plays as the adapter's items are first laid out.
                layoutAnimation = AnimationUtils.loadLayoutAnimation(context, 2130772013)
            }
            // Set even when the branch above was skipped, so a later resume never attaches the
            // adapter here, whatever isSelecting is by then.
            isInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.apply {
            // Built once and invoked with true each time the toolbar's navigation icon is tapped.
            val discardCallback = CalendarFragmentLambda(this@CalendarFragment, 4)
            (this.binding.toolbar as Toolbar).setOnMenuItemClickListener(NavigationItemClickListener(this))
            (this.binding.toolbar as Toolbar).setNavigationOnClickListener { discardCallback(true) }
        }

        val calendarView = binding!!.calendar

        // first letter of each weekday name, rotated to the calendar's first day of the week
        val weekDaysList = (1..7).map {
            // Joda numbers days 1 (Monday) to 7 (Sunday), so the list starts on Monday. With an
            // English locale it is M,T,W,T,F,S,S, and the letters depend on the default locale.
            val value = DateTime().withDayOfWeek(it).dayOfWeek().asShortText.first().toString().uppercase()
            value
        }.let{ weekDays ->
            Collections.rotate(weekDays, binding!!.calendar.mondayOffset)
            // Collections.rotate moves the element at index i to (i + offset) mod 7 in the mutable
            // list from map. An offset of 1 moves Sunday's S to the front, giving S,M,T,W,T,F,S.
            weekDays
        }

        binding!!.weekdaysHeaderView.apply {
            // Each header child must be a TextView, and there may be at most seven children;
            // otherwise the cast or the list index throws.
            children.forEachIndexed { index, view ->
                val textView = view as TextView
                textView.text = weekDaysList[index]
            }
        }

        calendarView.apply {
            // A change of the periods in edit mode is saved at once.
            onPeriodsUpdatedListener = { CalendarClickListener(this@CalendarFragment, 8).onClick(this) }
            viewModeClickListener = CalendarFragmentLambda(this@CalendarFragment, 0)
            // Selecting a period triggers no action from this fragment.
            onPeriodSelectedListener = EmptyUnitFunction
            yearListener = CalendarFragmentLambda(this@CalendarFragment, 1)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // bindCalendarData finds a binding. A null state would throw at `state!!`.
        fullCalendarViewModel.dataState.observe(viewLifecycleOwner, ObserverFunctionAdapter({ state: CalendarDataState? -> bindCalendarData(state!!) }, 1))

        // requireArguments throws if the fragment was created without an arguments bundle.
        val arguments = CalendarFragmentArgs.fromBundle(requireArguments())

        // Without a focus date the calendar opens on the current month.
        arguments.focusDate?.let {
            calendarView.scrollToMonth(it)
        } ?: run {
            calendarView.scrollToMonth(LocalDate.now())
        }

        Logger.log("Calendar is being opened in edit mode: ${arguments.editMode}")
        // Both branches run the full mode setup, so the panel, label, placeholder, heading and
        // bottom navigation start consistent with the argument.
        if (arguments.editMode) startEditing() else exitEditMode()


        with(binding!!.section) {
            actionIcon.setOnClickListener(CalendarClickListener(this@CalendarFragment, 3))
            buttonStart.root.setOnClickListener(CalendarClickListener(this@CalendarFragment, 4))
            buttonEnd.root.setOnClickListener(CalendarClickListener(this@CalendarFragment, 5))
            buttonDetail.root.setOnClickListener(CalendarClickListener(this@CalendarFragment, 6))
            buttonNote.root.setOnClickListener(CalendarClickListener(this@CalendarFragment, 7))
            // The start and end buttons use the same title resources that bindMeasurementItem
            // shows when no measurement exists.
            buttonDetail.itemNoteEventIcon.setImageResource(2131231799)
            buttonDetail.itemNoteEventTitle.text = getString(2132017989)
            buttonStart.itemNoteEventIcon.setImageResource(2131231541)
            buttonStart.itemNoteEventTitle.text = getString(2132017994)
            buttonEnd.itemNoteEventIcon.setImageResource(2131231821)
            buttonEnd.itemNoteEventTitle.text = getString(2132017995)
            buttonNote.itemNoteEventIcon.setImageResource(2131231817)
            buttonNote.itemNoteEventTitle.text = getString(2132017993)
        }

        notesEventViewModel.notesEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(CalendarFragmentLambda(this@CalendarFragment, 3), 1))

        // The pair built by HomeCyclePairFunction from both data states goes to the
        // CalendarFragmentLambda with index 2.
        combineLatest(homeViewModel.dataState, tormeRiaViewModel.dataState, HomeCyclePairFunction).observe(viewLifecycleOwner, ObserverFunctionAdapter(CalendarFragmentLambda(this@CalendarFragment, 2), 1))

        with(binding!!) {
            // Hides the tutorial at once and persists its completion, so later bindCalendarData
            // calls keep it hidden.
            header.setOnClickListener {
                tutorial.visibility = View.GONE
                fullCalendarViewModel.setCalendarTutorialAsCompleted()
            }
        }
    }

    /**
     * Both views slide in the same direction, the section first and then the footer.
     */
    fun animateSections(visible: Boolean) {
        // Each slide uses its own view's height, so the footer moves by its own height and the
        // section by the section's.
        animateSlide(binding!!.section.rootLayout.height.toFloat(), false, visible)
        val footer = binding!!.footer
        animateSlide(footer.height.toFloat(), true, visible)
    }

    // slides the footer or the section vertically by the given distance, in when visible, out otherwise
    fun animateSlide(distance: Float, isFooter: Boolean, visible: Boolean) {
        // Views are made visible before a slide-in so the movement can be seen. On a slide-out
        // visibility is left alone here, and CalendarAnimationListener receives the same flag.
        if (visible) {
            if (isFooter) {
                binding!!.footer.visibility = View.VISIBLE
            } else {
                binding!!.section.rootLayout.visibility = View.VISIBLE
            }
        }
        // Positive Y is downward. With a height of 200 px, showing runs from 200 to 0 so the view
        // rises into place, and hiding runs from 0 to 200.
        val fromY = if (visible) distance else 0.0f
        val toY = if (visible) 0.0f else distance
        // The float constructor uses absolute pixel deltas, not fractions of the view's size.
        val animation: Animation = TranslateAnimation(0.0f, 0.0f, fromY, toY)
        animation.duration = 500L
        animation.setAnimationListener(CalendarAnimationListener(this, visible))
        if (isFooter) {
            binding!!.footer.startAnimation(animation)
        } else {
            binding!!.section.rootLayout.startAnimation(animation)
        }
    }

    /**
     * The hard casts here and in exitEditMode throw if the host is not MainActivity, unlike the
     * `as?` calls that silently skip the header text.
     */
    fun startEditing() {
        binding!!.calendar.mode = CalendarMode.Edit
        fullCalendarViewModel.editPeriods()
        (requireActivity() as MainActivity).setBottomNavVisible(false)
        showEditControls()
    }

    fun exitEditMode() {
        val binding = binding!!
        binding.panel.visibility = View.GONE
        (requireActivity() as? MainActivity)?.setHeaderText(getString(2132018022))

        with (binding.calendar) {
            mode = CalendarMode.View
            // The view model's editing is cancelled after the calendar view has switched back to
            // view mode.
            fullCalendarViewModel.cancelEditing()
            // this allows selecting another period later
            with(calendarAdapter) {
                segments = segments.deselectPeriod()
            }
        }

        with(binding.label){
            visibility = View.VISIBLE
            // Tapping the label re-enters edit mode, so the two modes can alternate any number of
            // times.
            setOnClickListener {
                startEditing()
            }
        }

        with(binding.placeholder) {
            visibility = View.GONE
        }

        with(binding.heading) {
            visibility = View.GONE
        }

        (requireActivity() as MainActivity).setBottomNavVisible(true)
    }

    // shows the edit controls and hides the label that starts the edit mode
    fun showEditControls(){
        val binding = binding!!

        (requireActivity() as? MainActivity)?.setHeaderText(getString(2132017555))

        with(binding.label) {
            visibility = View.GONE
        }

        with(binding.panel) {
            visibility = View.VISIBLE
        }

        with(binding.placeholder) {
            visibility = View.VISIBLE
            // The placeholder and heading get their listeners only when the edit controls are
            // shown.
            setOnClickListener(CalendarClickListener(this@CalendarFragment, 0))
        }

        with(binding.heading) {
            visibility = View.VISIBLE
            setOnClickListener(CalendarClickListener(this@CalendarFragment, 1))
        }
    }

    /**
     * Does nothing when no date is selected. The `when` covers every CardType case, so each card
     * navigates to its own entry dialog for that date.
     */
    fun openEntryDialog(cardType: CardType) {
        homeViewModel.currentlySelectedDate?.let {
            safeNavigateFromNavController(
                when (cardType) {
                    CardType.Temperature -> OpenTemperatureEntryDialog(it)
                    CardType.Weight -> OpenWeightEntryDialog(it)
                    CardType.Mood -> OpenSymptomsAndMoodsDialog(it)
                    CardType.Note -> OpenNoteEntryDialog(it)
                }
            )
        }
    }

    fun bindMeasurementItem(
        measurementValue: Double?,
        isWeightInKg: Boolean,
        isTemperatureInCelsius: Boolean,
        section: CalendarDayItemBinding,
        isTemperatureMeasurement: Boolean
    ) {
        // An activated root marks a day item that holds a measurement.
        section.root.isActivated = measurementValue != null
        section.apply {
            if (measurementValue == null) {

                OnboardingUtils.applyFont(itemNoteEventTitle, 2131296261)

                // With no value, the title falls back to the same resources used by the start and
                // end buttons.
                itemNoteEventTitle.text = getString(if (isTemperatureMeasurement) 2132017994 else 2132017995)

                dividerView.visibility = View.VISIBLE
            } else {
                OnboardingUtils.applyFont(itemNoteEventTitle, 2131296257)
                dividerView.visibility = View.GONE
                // The unit string follows the user's chosen unit for the kind of measurement being
                // shown.
                val measurementUnit = if (isTemperatureMeasurement) {
                    if (isTemperatureInCelsius) 2132017455 else 2132017462
                } else {
                    if (isWeightInKg) 2132017465 else 2132017466
                }.let { getString(it) }



                // Values arrive in Celsius or kilograms and are converted only when the other unit
                // is chosen. For example, 36.57 in Celsius formats as "36.6" followed by the unit.
                // The format uses the default locale, so the decimal separator may be a comma.
                val measurementValueBuffer = if (isTemperatureMeasurement) {
                    if (isTemperatureInCelsius) measurementValue else celsiusToFahrenheit(measurementValue)
                } else {
                    if (isWeightInKg) measurementValue else kilogramsToPounds(measurementValue)
                }.let {
                    String.format("%.1f", it)
                }
                itemNoteEventTitle.text = "$measurementValueBuffer $measurementUnit"
            }
        }
    }

    /**
     * Draws the calendar's periods, predictions and fertile days, and shows the tutorial or, in
     * edit mode, the helper text in the toolbar; once the tutorial is completed neither shows.
     */
    fun bindCalendarData(state: CalendarDataState) {
        val periods = state.periods
        // The constructor is positional, so the arguments must stay in this order.
        val data = CalendarData(
            state.sexDates,
            state.noteDates,
            periods,
            state.periodPredictions,
            state.fertilityPeriods,
            state.ovulationDays,
            state.pregnancies,
            state.weekIndicatorDates
        )
        val fragmentBinding = binding!!
        fragmentBinding.calendar.setDatesAndSegments(data)

        val periodCount = periods.size
        // At most one of the two flags is true. Edit mode with the tutorial pending shows the
        // helper text, and view mode with it pending shows the tutorial.
        val showHelperText = state.editMode && !state.tutorialCompleted
        val showTutorial = !state.editMode && !state.tutorialCompleted

        // The title has one variant for no periods and another for one or more.
        fragmentBinding.title.text = getString(if (periodCount == 0) 2132018966 else 2132018967)
        fragmentBinding.tutorial.visibility = if (showTutorial) View.VISIBLE else View.GONE

        // Hosts other than MainActivity leave the toolbar untouched.
        val main = requireActivity() as? MainActivity ?: return
        val toolbar = main.binding.toolbar as Toolbar
        // The menu item, navigation icon and header are hidden while the helper text shows.
        toolbar.menu.findItem(2131363110).isVisible = !showHelperText
        // The second argument restarts the drawable's animation when it becomes visible.
        toolbar.navigationIcon?.setVisible(!showHelperText, !showHelperText)
        main.binding.statusText.visibility = if (showHelperText) View.GONE else View.VISIBLE
        if (showHelperText) {
            // The helper text uses the same zero-versus-some split as the title.
            main.binding.labelText.text = main.getString(if (periodCount == 0) 2132018968 else 2132018969)
            main.binding.labelText.visibility = View.VISIBLE
        } else {
            main.binding.labelText.visibility = View.GONE
        }
    }

    fun refreshCalendar() {
        val calendarView = binding!!.calendar

        val calendarAdapter = calendarView.calendarAdapter

        // Pending segments replace the current ones only when present; otherwise the adapter keeps
        // its segments.
        calendarAdapter.pendingSegments?.let {
            calendarAdapter.segments = it
        }

        // Redraws every item, since the segment change can touch any month.
        calendarAdapter.notifyDataSetChanged()

        // Runs after the pending segments are applied, so the deselection in exitEditMode acts on
        // the new segments.
        exitEditMode()
    }

}
