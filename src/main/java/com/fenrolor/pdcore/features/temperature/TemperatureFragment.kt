/*
 * Shows body-temperature and skin-temperature charts with minimum/maximum summary rows, for either
 * a weekly or a monthly window chosen by the navigation argument. onViewCreated styles the tabs
 * from that mode and wires the click handlers. The week and month tabs navigate back to this same
 * destination with the other mode, so switching rebuilds the screen. It then subscribes to three
 * LiveData pipelines built from the shared home view model and four fragment-scoped view models.
 * The internal setup methods take values already derived by those pipelines and only write to the
 * binding; getMode needs the fragment's arguments and binding must be inflated first.
 */
package com.fenrolor.pdcore.features.temperature

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentTemperatureBinding
import com.fenrolor.pdcore.databinding.ItemTemperatureInfoBinding
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolvePregnancyWeek
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhase
import com.fenrolor.pdcore.features.measurement.formatTemperature
import com.fenrolor.pdcore.features.measurement.MeasurementNavigator
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.roundOffDecimal
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementsSummary
import androidx.core.content.ContextCompat
import androidx.core.view.children
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every navigation target and chart input is read from the view models at observation time; the
 * fragment keeps no data of its own beyond today.
 */
class TemperatureFragment : BaseFragment() {

    companion object {
        /**
         * Joda pattern used for every summary and log date: unpadded day, abbreviated month,
         * four-digit year.
         */
        const val DATE_PATTERN = "d MMM, yyyy"
        const val IVY_PLUS_URL = "https://vendor.example/ivy-plus/"

        /**
         * Navigates to this same destination with Weekly mode; the new instance reads the mode
         * back through getMode.
         */
        @JvmStatic
        private fun selectWeekly(fragment: TemperatureFragment, view: View) {
            navigateSelf(fragment, DisplayMode.Weekly)
        }

        @JvmStatic
        private fun selectMonthly(fragment: TemperatureFragment, view: View) {
            navigateSelf(fragment, DisplayMode.Monthly)
        }

        @JvmStatic
        private fun openTemperatureHistory(fragment: TemperatureFragment, view: View) {
            // Only navigates when the hosting activity implements MeasurementNavigator; otherwise
            // the click does nothing.
            fragment.requireActivity().let { it as? MeasurementNavigator }?.navigateToTemperatureHistory()
        }

        @JvmStatic
        private fun openTemperatureEntry(fragment: TemperatureFragment, view: View) {
            fragment.requireActivity().let { it as? MeasurementNavigator }?.run {
                // Falls back to the current date when nothing has been selected in the shared home
                // view model.
                val selectedDate = fragment.homeViewModel.currentlySelectedDate ?: LocalDate.now()
                navigateToTemperatureEntry(selectedDate)
            }
        }

        @JvmStatic
        private fun openSkinTemperatureInfo(fragment: TemperatureFragment, view: View) {
            val skinTemperatureInfo = TemperatureFragmentDirections.openSkinTemperatureInfoFragment()
            fragment.safeNavigateFromNavController(skinTemperatureInfo)
        }

        @JvmStatic
        private fun openMeetIvy(fragment: TemperatureFragment, view: View) {
            fragment.requireActivity().let { it as? MeasurementNavigator }?.navigateToMeetIvy()
        }

        /**
         * Shared by both tab handlers so weekly and monthly switching go through the same
         * self-navigation action.
         */
        private fun navigateSelf(fragment: TemperatureFragment, mode: DisplayMode) {
            fragment.safeNavigateFromNavController(
                TemperatureFragmentDirections.self(mode)
            )
        }
    }

    /**
     * Activity-scoped through Koin, so the selected date and sync-banner dismissal are shared with
     * other fragments; the other view models belong to this fragment.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    internal val measurementViewModel: MeasurementViewModel by viewModel()
    internal val temperatureViewModel: TemperatureViewModel by viewModel()
    private val deviceViewModel: DeviceViewModel by viewModel()
    private val tormeRiaViewModel: TormeRiaViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTemperatureBinding
    /**
     * Captured once when the fragment is constructed, so it does not advance if the screen stays
     * open past midnight.
     */
    internal val today = LocalDate.now()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        binding = FragmentTemperatureBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getMode calls requireArguments, so this throws if the fragment was created without
        // navigation arguments.
        when (getMode()) {
            DisplayMode.Weekly -> setupAsWeek()
            DisplayMode.Monthly -> setupAsMonth()
        }
        binding.firstTab.setOnClickListener { selectWeekly(this, it) }
        binding.secondTab.setOnClickListener { selectMonthly(this, it) }
        binding.infoButton.setOnClickListener { openSkinTemperatureInfo(this, it) }
        // Shown up front; bodyTemperatureSetup hides it again when the summary has no temperature
        // data.
        binding.logCard.visibility = View.VISIBLE
        binding.buttonLogTemperature.setOnClickListener { openTemperatureEntry(this, it) }
        binding.logCard.setOnClickListener { openTemperatureHistory(this, it) }
        binding.skinTemperatureGraph.onFenmeTixClickListener = MeetIvyNavigationAction(this)
        binding.noFenmeTixCard.root.setOnClickListener { openMeetIvy(this, it) }

        setupIvyStickyView()
        observeHomeViewModel()
    }

    private fun setupAsWeek() {
        with(binding) {
            markSelected(weekCaption, tabIndicatorWeek, true)
            markSelected(monthCaption, tabIndicatorMonth, false)
        }
    }

    private fun setupAsMonth() {
        with(binding) {
            markSelected(monthCaption, tabIndicatorMonth, true)
            markSelected(weekCaption, tabIndicatorWeek, false)
        }
    }

    private fun setupIvyStickyView() {
        with(binding) {
            fenmeTixStickyDescriptiveText.text = getString(R.string.pd_core_ivy_plus_do_not_forget_to_sync).setBoldSpan()
            fenmeTixStickyDescriptiveClose.setOnClickListener {
                fenmeTixStickyDescriptiveContainer.visibility = View.GONE
                // Besides hiding the banner locally, records the dismissal so isIvySyncDismissed
                // feeds the new state into the combined pipeline below.
                homeViewModel.dismissIvySyncView()
            }
        }
    }

    internal fun getMode(): DisplayMode {
        with(TemperatureFragmentArgs.fromBundle(requireArguments())) {
            return displayMode
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the tab captions do not shift
     * when the selection changes.
     */
    private fun markSelected(textView: TextView, indicator: View, isSelected: Boolean) {
        textView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    private fun observeHomeViewModel() {
        // Mapping to the selected date and dropping repeats means the period handler runs only
        // when the date actually changes, not on every home state emission.
        homeViewModel.dataState
            .map(SelectedDateExtractor)
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer(PeriodSelectionHandler(this)))

        // Recomputes the screen model whenever any of the six sources emits; distinctUntilChanged
        // skips equal results and null results are ignored by the observer.
        combineLatest(
            homeViewModel.dataState,
            temperatureViewModel.dataState,
            measurementViewModel.dataState,
            tormeRiaViewModel.dataState,
            deviceViewModel.devices.map { it as List<Device> },
            homeViewModel.isIvySyncDismissed(),
            TemperatureUiDataFactory
        )
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer { it?.let(TemperatureUiUpdater(this)) })

        // switchMap replaces the inner LiveData on each new measurement list, so only the latest
        // aggregate is combined with the current units.
        combineLatest(
            measurementViewModel.temperatureMeasurements.switchMap(LatestAggregateLiveData(this)),
            measurementViewModel.unitsState,
            MeasurementUnitsCombiner
        ).observe(viewLifecycleOwner, Observer { it?.let(HistoryDisplayHandler(this)) })
    }

    /**
     * Fills the log card with the newest entry; the delta may be null and is formatted with the
     * same extra flag the summary rows use.
     */
    internal fun displayHistory(
        newestDate: LocalDate,
        isCelsius: Boolean,
        newestTemperature: Double,
        newestTemperatureDelta: Double?
    ) {
        with(binding) {
            logCard.visibility = View.VISIBLE
            logValue.text = formatTemperature(
                requireContext(),
                isCelsius,
                newestTemperature
            )
            logDifference.text = formatTemperature(
                requireContext(),
                isCelsius,
                newestTemperatureDelta,
                true
            )
            logDate.text = newestDate.toString(DATE_PATTERN)
        }
    }

    /**
     * Each call either clears the body section when the summary has no temperature, or replaces
     * both summary rows and redraws the line chart.
     */
    internal fun bodyTemperatureSetup(
        bodyTemperatureData: MeasurementsSummary,
        isMonthly: Boolean,
        periods: List<Pair<Int, Int>>,
        ovulations: List<Pair<Int, Int>>,
        isCelsius: Boolean
    ) {
        val temperature = bodyTemperatureData.temperatureSummary
        // With no temperature summary, rows are removed, the log card is hidden and the graph
        // shows its no-data state before returning.
        if (temperature == null) {
            binding.bodyTemperatureSummaryList.removeAllViews()
            binding.logCard.visibility = View.GONE
            binding.bodyTemperatureGraph.setNoData()
            return
        }

        binding.bodyTemperatureSummaryList.apply {
            addSummaryItem(
                this,
                getString(R.string.pd_core_minimum),
                temperature.min.date.toDateTimeAtCurrentTime(),
                temperature.min.value,
                bodyTemperatureData.temperatureCelsius
            )
            addSummaryItem(
                this,
                getString(R.string.pd_core_maximum),
                temperature.max.date.toDateTimeAtCurrentTime(),
                temperature.max.value,
                bodyTemperatureData.temperatureCelsius
            )
        }

        // One entry per day from startDate to endDate inclusive; for example a start and end six
        // days apart give indices 0..6 and seven keys. Days without a measurement map to null, and
        // associate keeps the keys in date order. The graph converts with the isCelsius argument,
        // while the summary rows above use the summary's own temperatureCelsius flag.
        val temperatures = (0..Days.daysBetween(bodyTemperatureData.startDate, bodyTemperatureData.endDate).days).associate {
            bodyTemperatureData.startDate.plusDays(it).let {
                Pair(it, temperature.measurements.find {
                    measurement -> measurement.date == it
                }?.value
                .let {
                    if (isCelsius) it else it?.let(::celsiusToFahrenheit)
                })
            }
        }

        val textForHighlight = requireContext().getString(
            if (isCelsius) R.string.cvp_celsius else R.string.cvp_fahrenheit
        )

        // X values are day-of-month numbers, and Y ticks are computed only from non-null, non-zero
        // values so gaps do not stretch the axis.
        binding.bodyTemperatureGraph.setupLineChart(
            temperatures.map { it.key.dayOfMonth to it.value },
            getXAxisCategories(temperatures.keys.toList(), isMonthly),
            getYTickPositionsLine(temperatures.values.filterNotNull().filter { it != 0.0 }),
            periods,
            ovulations,
            "",
            "<b>{point.y} $textForHighlight</b>"
        )
    }

    /**
     * Removes any existing row whose tag equals the caption before inflating a new one, so
     * repeated updates replace the minimum and maximum rows instead of stacking them.
     */
    private fun addSummaryItem(
        parent: ViewGroup,
        caption: String,
        date: DateTime,
        value: Double?,
        isCelsius: Boolean
    ) {
        parent.children.firstOrNull {
            it.tag == caption
        }?.let(parent::removeView)

        // Inflating with attachToParent true appends the new row at the end of the parent.
        with(ItemTemperatureInfoBinding.inflate(LayoutInflater.from(parent.context), parent, true)) {
            // The caption string doubles as the tag that the lookup above matches on.
            root.tag = caption
            this.caption.text = caption
            this.date.text = date.toString(DATE_PATTERN)
            this.value.text = formatTemperature(requireContext(), isCelsius, value, true)
        }
    }

    internal fun skinTemperatureSetup(
        skinData: SkinTempAndHealthData,
        isGraphMonthly: Boolean,
        periods: List<Pair<Int, Int>>,
        ovulations: List<Pair<Int, Int>>,
        isCelsius: Boolean,
        hasFenmeTixDevice: Boolean
    ) {
        // Converts each day's value for display, then sorts by date so bars and category labels
        // share the same order.
        val skinTemperatureData = skinData.skinTemperatureItems
            .mapValues { it.value?.value }
            .mapValues { skinTemperatureSetupGetTemperatureRelativeValue(isCelsius, it.value) }
            .toMap()
            .toSortedMap()
        val textForHighlight = requireContext().getString(
            if (isCelsius) R.string.cvp_celsius else R.string.cvp_fahrenheit
        )

        binding.skinTemperatureCard.visibility = View.VISIBLE
        // The prompt card is visible only when no matching device is reported.
        binding.noFenmeTixCard.root.visibility = if (hasFenmeTixDevice) View.GONE else View.VISIBLE
        binding.skinTemperatureGraph.setupBarChart(
            items = skinTemperatureData.toMap(),
            xAxisCategories = skinTemperatureData.keys.map { date -> date.toString("MMM d") },
            yAxisTickPos = getYTickPositionsBar(skinTemperatureData.values.filterNotNull().filter { it != 0.0 }),
            isGraphMonthly = isGraphMonthly,
            ovulations = ovulations,
            periods = periods,
            tooltipValueFormat = "{point.y} $textForHighlight",
            xAxisTickPos = skinData.skinTemperatureItems.keys.mapIndexed { index, date ->
                if (listOf(1, 7, 14, 21, 28).contains(date.dayOfMonth) || !isGraphMonthly) index else null
            }.filterNotNull().toTypedArray(),
            xAxisLabelsFormatter = "function () { return this.value.substring(this.value.length-2).replace(' ', '0'); }",
            hasFenmeTixDevice = hasFenmeTixDevice
        )

        // Min and max skip null entries and use the raw values; the summary rows format them with
        // isCelsius.
        val min = skinData.skinTemperatureItems
            .filter { it.value != null }
            .minByOrNull { it.value!!.value }
        val max = skinData.skinTemperatureItems
            .filter { it.value != null }
            .maxByOrNull { it.value!!.value }
        // Both are null only when every entry is null or the map is empty; then the summary rows
        // are removed.
        if (min != null && max != null) {
            binding.skinTemperatureSummaryList.apply {
                addSummaryItem(
                    this,
                    getString(R.string.pd_core_minimum),
                    min.key.toDateTimeAtStartOfDay(),
                    min.value?.value,
                    isCelsius
                )
                addSummaryItem(
                    this,
                    getString(R.string.pd_core_maximum),
                    max.key.toDateTimeAtStartOfDay(),
                    max.value?.value,
                    isCelsius
                )
            }
        } else {
            binding.skinTemperatureSummaryList.removeAllViews()
        }
    }

    private fun skinTemperatureSetupGetTemperatureRelativeValue(isCelsius: Boolean, value: Double?): Double? {
        // Values are relative deviations, so Fahrenheit conversion scales by 1.8 without the
        // 32-degree offset: a 0.5 °C deviation becomes 0.9 °F.
        return if (isCelsius || value == null) value else value * 1.8f
    }

    /**
     * Chooses between cycle-phase resolution and pregnancy-week resolution based on whether an
     * active pregnancy is passed.
     */
    internal fun getCyclePhase(
        homeDataState: HomeDataState,
        tormeRiaDataState: TormeRiaDataState,
        displayingFertilityEnabled: Boolean,
        activePregnancy: Pregnancy? = null
    ): CyclePhase {
        val commonPhaseData = homeDataState.commonPhaseData
        // Outside the NoCycles state the lookback is one day, so the start date becomes yesterday.
        val daysWithoutData = (tormeRiaDataState as? TormeRiaDataState.NoCycles)?.daysWithoutData ?: 1
        val fertileStartDate = commonPhaseData.today.minusDays(daysWithoutData)
        // Inclusive day count from the start date to the selected date: with one day without data
        // and today selected, daysBetween is 1, so maxDays is 2.
        val maxDays = Days.daysBetween(fertileStartDate, homeDataState.selectedDate).days + 1
        return if (activePregnancy == null) {
            resolveCyclePhase(
                homeDataState.selectedDate,
                commonPhaseData.today,
                commonPhaseData.periods,
                commonPhaseData.periodPredictions,
                commonPhaseData.periodsAndPredictions,
                commonPhaseData.pastPregnancies,
                if (displayingFertilityEnabled) commonPhaseData.ovulationDays else emptyList(),
                if (displayingFertilityEnabled) commonPhaseData.fertileDays else emptyMap(),
                resources,
                homeDataState.notesEvent?.hasSymptomsOrMoods() == true,
                maxDays,
                null,
                false,
            )
        } else {
            // if there is an active pregnancy, then this instead show pregnancy week data
            resolvePregnancyWeek(
                commonPhaseData.today,
                homeDataState.selectedDate,
                homeDataState.massMetric,
                homeDataState.lengthMetric,
                activePregnancy
            )
        }
    }

    /**
     * Phases not listed leave the banner's current background untouched because color stays null.
     */
    internal fun setIvyStickyViewBackground(cyclePhase: CyclePhase) {
        val color = when (cyclePhase) {
            is CyclePhase.Period -> R.color.pdcore_premium_sticky_banner_period
            is CyclePhase.NoData -> R.color.pdcore_premium_sticky_banner_no_data
            is CyclePhase.PredictedPeriodLate -> R.color.pdcore_premium_sticky_banner_late
            is CyclePhase.PregnancyWeek -> R.color.pdcore_premium_sticky_banner_pregnancy
            is CyclePhase.FertileOvulation,
            is CyclePhase.FertilePostOvulation,
            is CyclePhase.FertilePreOvulation -> R.color.pdcore_premium_sticky_banner_fertile
            is CyclePhase.Follicular -> R.color.pdcore_premium_sticky_banner_follicular
            is CyclePhase.Luteal -> R.color.pdcore_premium_sticky_banner_luteal
            else -> null
        }
        color?.let {
            binding.fenmeTixStickyDescriptiveContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), it)
            )
        }
    }

    /**
     * For the full axis, day 1 and multiples of seven get zero-padded labels such as "01" and
     * "07", and every other day gets a single space, so days 29 to 31 stay blank. Otherwise every
     * day shows its number.
     */
    private fun getXAxisCategories(temperatures: List<LocalDate>, fullXAxis: Boolean): List<String> {
        return if (fullXAxis) {
            temperatures.map { it.dayOfMonth }.map {
                if (it == 1 || it % 7 == 0) "%02d".format(it) else " "
            }
        } else {
            temperatures.map { it.dayOfMonth.toString() }
        }
    }

    /*
     * Compute Y axis ticks as units of relative deviations from zero:
     *   1. deviating from zero by at least minimalAllowedDeviation (in degrees),
     *      equal amount up and down
     *   2. Y axis cannot have more than resolution ticks,
     *      we add up to half a tick away from zero just so
     *      we can pick even number for tick height
     *   3. Data range would be extended so that there is always a tick at zero
     */
    private fun getYTickPositionsBar(
        temperatures: List<Double>,
        minimalAllowedDeviation: Double = 2.0,
        resolution: Int = 12
    ): List<Double> {
        // Without data there are no ticks at all, rather than a default range.
        if (temperatures.isEmpty()) {
            return emptyList()
        }

        val maxDeviation = Math.ceil(
            Math.max(
                minimalAllowedDeviation,
                Math.max(Math.abs(temperatures.min()), Math.abs(temperatures.max()))
            )
        ).toInt()
        // Worked example: a largest deviation of 7.2 rounds up to 8. The step is 16 / 6 = 2 by
        // integer division, and -8..8 gives 17 ticks. Since 17 ≥ 12, only the 9 even ones are
        // kept. With 2.3 instead, the bound is 3 with step 1, giving 7 ticks, all kept.
        val maxOddDeviation = if (maxDeviation % 2 != 0 && maxDeviation > resolution / 2) maxDeviation + 1 else maxDeviation
        val step = maxOddDeviation.times(2).div(resolution / 2)
        val modulo = if (step > 0) maxOddDeviation % step else 0
        val effectiveMaxDeviation = if (modulo > 0) maxOddDeviation.plus(step.minus(modulo)) else maxOddDeviation
        val axisTicks = ((-1).times(effectiveMaxDeviation)..effectiveMaxDeviation).step(1).toList()
        return axisTicks.map { it.toDouble() }.let {
            if (it.size >= resolution) {
                it.filter { it.rem(step) == 0.0 }
            } else {
                it
            }
        }
    }

    /**
     * Pads the data range by half a degree on each side and steps through it in fifths, rounding
     * after each step. An empty list yields a range centred on zero.
     */
    private fun getYTickPositionsLine(
        temperatures: List<Double>
    ): List<Double> {
        val min = (temperatures.minOrNull() ?: 0.0) - 0.5
        val max = (temperatures.maxOrNull() ?: 0.0) + 0.5
        val ticks = ArrayList<Double>()
        val diff: Double = (max - min) / 5
        var curr: Double = roundOffDecimal(min)
        // Values 36.2 to 36.8 give a range of 35.7 to 37.3 with steps of 0.32, so roughly six
        // ticks, depending on how roundOffDecimal rounds.
        while (curr <= roundOffDecimal(max)) {
            ticks.add(curr)
            curr = roundOffDecimal(curr + diff)
        }
        return ticks.toList()
    }

}
