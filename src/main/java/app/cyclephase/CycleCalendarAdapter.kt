/*
 * Maps 365000 adapter positions to consecutive days around a date fixed at construction. It binds
 * each day's CyclePhase into one of three views: a loading spinner when the day has no entry, a
 * pregnancy week card, or a two-sided phase card. The caller fills cyclePhases, cycleBarData and
 * the callback properties, and the views built in onCreateViewHolder forward their clicks to
 * whatever callbacks the adapter holds at click time. getItemViewType and onBindViewHolder look up
 * the same map, so a bound type 1 or 2 expects the entry that chose it. Card flips toggle the
 * adapter-wide flipped flag, which every later bind of a phase card reads.
 */
package app.cyclephase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.fenrolor.cyclelogbars.CycleBarData
import app.pregnancy.CallbackClickListener
import app.pregnancy.PregnancyWeekInfo
import app.pregnancy.PregnancyWeekView
import app.util2.ColorResolver
import androidx.viewbinding.ViewBindings
import com.fenrolor.cyclephase.pregnancy.DayInWeekIndicator
import timber.log.Timber
import com.fenrolor.cyclephase.NoCyclePhaseRendererError
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.abs

/**
 * Shows one calendar day per item. The item's view type comes from that day's entry in
 * cyclePhases.
 */
class CycleCalendarAdapter(
    val centered: Boolean,
    val showPeriodEnd: Boolean,
    val canLogPeriod: Boolean,
    val elevated: Boolean,
    val pregnancyInfoModel: List<PregnancyWeekInfo>,
) : RecyclerView.Adapter<PhaseViewHolder>() {

    /**
     * Callbacks are read when a click happens, not when a view is created, so they may be set or
     * changed after items exist; a null callback makes the click do nothing.
     */
    var onLogPeriod: (() -> Unit)? = null
    var onDateSelected: ((LocalDate) -> Unit)? = null
    var onInfoViewClicked: ((CycleAlertType, Boolean) -> Unit)? = null
    var onStartPeriod: (() -> Unit)? = null
    var onEndPeriod: (() -> Unit)? = null
    var onTormeRia: (() -> Unit)? = null
    var onLogSymptoms: (() -> Unit)? = null
    var onSwitchToPregnancyMode: (() -> Unit)? = null
    var onWentIntoLabor: (() -> Unit)? = null
    var onImprovePredictions: ((Boolean) -> Unit)? = null
    /**
     * Shared by every phase card: each card's onFlipped toggles it, and binding reads it to pick
     * the visible side of a finished card.
     */
    var flipped = false
    /**
     * Together with showPeriodEnd, this decides whether a card counts as finished in
     * onBindViewHolder.
     */
    var cycleBarData: CycleBarData? = null

    /**
     * With centered, position 182500 is today, with 182500 days before it and 182499 after.
     * Otherwise the last position, 364999, is today and every other item lies in the past.
     */
    override fun getItemCount() = 365_000

    /**
     * Captured once when the adapter is built, so positions stay tied to that date even if the
     * adapter outlives the day.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * Example: when centered, position 182501 gives today plus 1 day; when not centered, position
     * 364990 gives today minus 9 days.
     */
    fun dateAt(position: Int) = if (centered) {
        today.plusDays(position - itemCount / 2)
    } else {
        today.plusDays(position - (itemCount - 1))
    }

    /**
     * Inverse of dateAt: it adds the signed day distance from today to today's position. No range
     * check is made, so a date more than about 182500 days away (centered) or any future date (not
     * centered) yields a position outside 0 until itemCount.
     */
    fun positionOf(date: LocalDate): Int {
        val days = Days.daysBetween(today, date).days
        val position = if (centered) itemCount / 2 else itemCount - 1
        return position + days
    }

    /**
     * Keyed by date. It is a plain var, so assigning it changes getItemViewType results, but
     * rebinding the items is left to the caller.
     */
    var cyclePhases = emptyMap<LocalDate, CyclePhase>()

    /**
     * A day with no entry is type 0 even when the map holds other days.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val phase = cyclePhases[dateAt(position)]) {
            null -> 0 // Loading
            is CyclePhase.PregnancyWeek -> 2 // Pregnancy week
            else -> 1 // Generic phase
        }
    }

    override fun onBindViewHolder(holder: PhaseViewHolder, position: Int) {
        val date = dateAt(position)

        when (getItemViewType(position)) {
            0 -> {
                val spinner = holder.view.findViewById<ProgressBar>(R.id.progress)
                // The spinner shows only once the map has some data; while the map is empty it
                // stays hidden.
                spinner.isVisible = cyclePhases.isNotEmpty()
            }
            1 -> {
                val phaseView = holder.view as CyclePhaseView
                // This cannot fail here, because type 1 is chosen just above only for a non-null
                // entry.
                val phase = cyclePhases[date] ?: error("No CyclePhase available!")
                val cycleBarData = this.cycleBarData
                val flipped = this.flipped

                // The renderer is looked up by the phase's exact runtime class. With no match, the
                // error is logged and the rest of the binding still runs.
                val renderer = phaseView.rendererRegistry.renderers[phase::class]
                if (renderer != null) {
                    renderer.render(phase, phaseView)
                } else {
                    Timber.e(
                        NoCyclePhaseRendererError(
                            "Can't find ${PhaseRenderer::class.simpleName} for ${phase::class.simpleName}."
                        )
                    )
                }

                // Both sides get the card background and elevation, so whichever side is shown
                // looks the same.
                if (elevated) {
                    listOf(phaseView.front.root, phaseView.back.root).forEach { root ->
                        root.background = ColorResolver.resolveDrawable(phaseView.context, R.drawable.review_module)
                        root.elevation = phaseView.resources.getDimension(R.dimen.elevation_cards)
                    }
                }

                // Listeners
                phaseView.front.tormeRiaButton.isVisible = canLogPeriod
                // Each listener carries an action id; PhaseClickListener maps 7, 8 and 9 to
                // onTormeRia.
                phaseView.front.tormeRiaButton.setOnClickListener(PhaseClickListener(phaseView, PhaseClickListener.FRONT_CYCLE_LOG))
                phaseView.back.tormeRiaButton.setOnClickListener(PhaseClickListener(phaseView, PhaseClickListener.BACK_CYCLE_LOG))
                val cycleBarClickListener = PhaseClickListener(phaseView, PhaseClickListener.CYCLE_BAR_CYCLE_LOG)
                phaseView.back.cycleBar.setOnClickListener(cycleBarClickListener)
                if (cycleBarData != null) {
                    phaseView.back.cycleBarView.cycleBarData = cycleBarData
                }
                // This also receives null, while the assignment above is skipped for null.
                phaseView.back.cycleBar.cycleBarData = cycleBarData

                // Finished means the bar's end is not after its start (for example, both on the
                // same day), the phase is not NoData and showPeriodEnd is set. A null cycleBarData
                // is never finished.
                val isFinished = cycleBarData != null &&
                        cycleBarData.endDate.isBefore(cycleBarData.startDate.plusDays(1)) &&
                        phase !is CyclePhase.NoData &&
                        showPeriodEnd

                arrayOf(phaseView.front.tormeRiaButton, phaseView.back.tormeRiaButton).forEach { button ->
                    button.isVisible = canLogPeriod
                }

                if (isFinished) {
                    val frontView = phaseView.front
                    val frontHintView = frontView.frontHint
                    val frontRoot = frontView.root

                    val backView = phaseView.back
                    val backHintView = backView.backHint
                    val backRoot = backView.root

                    // With flipped false, the front side is set shown and the back hidden; true
                    // swaps them, and only the visible side's hint is shown.
                    CyclePhaseView.setSideState(frontRoot, !flipped)
                    CyclePhaseView.setSideState(backRoot, flipped)

                    frontHintView.isVisible = !flipped
                    backHintView.isVisible = flipped

                } else {
                    // An unfinished card always shows the front without hints. The adapter's
                    // flipped flag is left as it is, so a later finished bind still uses it.
                    CyclePhaseView.setSideState(phaseView.front.root, true)
                    CyclePhaseView.setSideState(phaseView.back.root, false)

                    phaseView.front.frontHint.isVisible = false
                    phaseView.back.backHint.isVisible = false
                }

                if (elevated) {
                    phaseView.front.root.elevation = phaseView.resources.getDimension(R.dimen.elevation_cards)
                    phaseView.back.root.elevation = phaseView.resources.getDimension(R.dimen.elevation_cards)
                }
            }
            2 -> {
                // The cast holds because onCreateViewHolder builds a PregnancyWeekView for type 2.
                val pregnancyWeekView = holder.view as PregnancyWeekView
                pregnancyWeekView.isVisible = true
                val pregnancyWeek =
                    cyclePhases[date] as? CyclePhase.PregnancyWeek ?: error("No Pregnancy week data available!")

                // The week card's views, under the fields of the shared mini-card binding (type 1).
                val miniCard = pregnancyWeekView.binding
                val tormeRiaButton = miniCard.actionButton
                val dayInWeekIndicator = miniCard.indicatorView as DayInWeekIndicator
                val weekBackground = miniCard.iconView
                val weekImage = miniCard.imageView
                val descriptionText = miniCard.subtitleText
                val dueDateText = miniCard.labelText
                val endPregnancyButton = miniCard.valueText
                val endPregnancyEarlyButton = miniCard.headerLayout
                val endPregnancySection = miniCard.footerLayout
                // These casts throw if the binding's views are of another class.
                val lengthText = miniCard.detailView as TextView
                val massText = miniCard.captionView as TextView
                val sizeSection = miniCard.viewFenmeTixInfo as View
                val titleText = miniCard.primaryButton
                val weekDetails = miniCard.actionContainer
                val weekTitle = miniCard.pickerView as TextView
                if (canLogPeriod) {
                    // The listener is set only when logging is allowed; otherwise the button is
                    // hidden and keeps any listener set earlier.
                    tormeRiaButton.setOnClickListener(CallbackClickListener(pregnancyWeekView, 0))
                }
                tormeRiaButton.isVisible = canLogPeriod

                // Info entries are keyed by zero-based week, or by 9999 on the due date
                val weekData = pregnancyInfoModel.firstOrNull { info ->
                    info.week == pregnancyWeek.week.let { if (pregnancyWeek.daysUntilDue == 0) 9999 else it - 1 }
                }
                // With no matching info entry, nothing else on the card is updated, so a recycled
                // card keeps its previous content.
                if (weekData != null) {
                    val mass = if (pregnancyWeek.massMetric) weekData.weightGram else weekData.weightOunces
                    val length = if (pregnancyWeek.lengthMetric) weekData.lengthCentimeters else weekData.lengthInches
                    val dayOfWeek = pregnancyWeek.dayOfWeek
                    val massMetric = pregnancyWeek.massMetric
                    val lengthMetric = pregnancyWeek.lengthMetric
                    val daysUntilDue = pregnancyWeek.daysUntilDue
                    val endPregnancyAllowed = pregnancyWeek.endPregnancyAllowed
                    val week = weekData.week
                    val resources = pregnancyWeekView.resources

                    // week holds the info entry's week, so it is 9999 only on the due date;
                    // otherwise weeks 42 and up hide the day indicator. A null dayOfWeek leaves
                    // the indicator's fill count as it was.
                    if (week > 41 && week != 9999) {
                        dayInWeekIndicator.visibility = View.GONE
                    } else {
                        if (dayOfWeek != null) {
                            dayInWeekIndicator.setFilledCount(dayOfWeek)
                        }
                        dayInWeekIndicator.visibility = View.VISIBLE
                    }

                    // Weeks 3 to 41 look up a drawable by a name one above the entry week; for
                    // example, entry week 11 loads pregnancy_week_12, and getIdentifier returns 0
                    // if no drawable has that name. Weeks 0 to 2 get no image, so it is hidden.
                    val imageRes = if (daysUntilDue != 0) {
                        if (week in 3..41) {
                            val context = weekImage.context
                            context.resources.getIdentifier("pregnancy_week_${week + 1}", "drawable", context.packageName)
                        } else if (week > 41) {
                            2131232125
                        } else {
                            null
                        }
                    } else {
                        2131232124
                    }
                    if (imageRes == null) {
                        weekImage.visibility = View.INVISIBLE
                    } else {
                        weekImage.visibility = View.VISIBLE
                        weekImage.setImageResource(imageRes)
                    }

                    // There is no background on the due date or past week 41; weeks 0 to 35 and
                    // weeks 36 to 41 each get their own drawable.
                    val backgroundRes = if (daysUntilDue != 0) {
                        when (week) {
                            in 0..35 -> 2131231225
                            in 36..41 -> 2131231226
                            else -> null
                        }
                    } else {
                        null
                    }
                    if (backgroundRes == null) {
                        weekBackground.visibility = View.INVISIBLE
                    } else {
                        weekBackground.visibility = View.VISIBLE
                        weekBackground.setImageResource(backgroundRes)
                    }

                    // Week 0 formats the title with the day of the week; other weeks use the week
                    // number.
                    weekTitle.text = if (daysUntilDue != 0) {
                        when {
                            week > 41 -> resources.getString(2132017321)
                            week == 0 -> resources.getString(2132017276, dayOfWeek)
                            else -> resources.getString(2132017329, week)
                        }
                    } else {
                        resources.getString(2132018119)
                    }

                    // A negative count is passed as its absolute value (for example, -3 as 3) to a
                    // different string than a positive one, and 0 has its own text.
                    if (daysUntilDue == null) {
                        dueDateText.visibility = View.GONE
                    } else {
                        dueDateText.visibility = View.VISIBLE
                        dueDateText.text = when {
                            daysUntilDue < 0 -> resources.getString(2132017279, abs(daysUntilDue))
                            daysUntilDue > 0 -> resources.getString(2132017280, daysUntilDue)
                            else -> resources.getString(2132017294)
                        }
                    }

                    // On the due date week is 9999, so the details are hidden; week 42 still shows
                    // them.
                    weekDetails.visibility = if (week > 42) View.GONE else View.VISIBLE

                    // Weeks 21 to 36 offer only the early button; week 37 and up, including 9999
                    // on the due date, offer only the other one.
                    if (endPregnancyAllowed) {
                        when (week) {
                            in 0..20 -> endPregnancySection.visibility = View.GONE
                            in 21..36 -> {
                                endPregnancySection.visibility = View.VISIBLE
                                endPregnancyEarlyButton.visibility = View.VISIBLE
                                endPregnancyButton.visibility = View.GONE
                            }
                            else -> {
                                endPregnancySection.visibility = View.VISIBLE
                                endPregnancyEarlyButton.visibility = View.GONE
                                endPregnancyButton.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        endPregnancySection.visibility = View.GONE
                    }

                    titleText.text = weekData.title
                    descriptionText.text = weekData.info
                    // The size section hides only when both values are null; a single null value
                    // is still passed to its formatter.
                    sizeSection.visibility = if (mass == null && length == null) View.GONE else View.VISIBLE

                    massText.text = when (massMetric) {
                        true -> pregnancyWeekView.formatRange(mass, 2132017290, 0, 1.0f)
                        // Imperial masses above 16 are shown scaled by 1/16
                        false -> if (mass != null && mass.lower.toFloat() > 16.0f) {
                            // Only the lower bound is tested, so a range starting at 12 stays
                            // unscaled even if its upper end exceeds 16; a lower bound of 20
                            // becomes 1.25.
                            pregnancyWeekView.formatRange(mass, 2132017319, 2, 0.0625f)
                        } else {
                            pregnancyWeekView.formatRange(mass, 2132017301, 2, 1.0f)
                        }
                    }

                    lengthText.text = when (lengthMetric) {
                        true -> pregnancyWeekView.formatOptionalValue(length, 2132017267, 1)
                        false -> pregnancyWeekView.formatOptionalValue(length, 2132017293, 2)
                    }

                    // Each button gets its own id, 1 or 2, alongside the 0 used by the log button.
                    endPregnancyEarlyButton.setOnClickListener(CallbackClickListener(pregnancyWeekView, 1))
                    endPregnancyButton.setOnClickListener(CallbackClickListener(pregnancyWeekView, 2))
                }
            }
            else -> error("Can't bind data to ${holder.view::class}!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhaseViewHolder {
        val context = parent.context
        val view: ViewGroup = when (viewType) {
            0 -> {
                val loadingView = LayoutInflater.from(context).inflate(R.layout.item_cycle_calendar_loading, parent, false)
                // Creation fails if the layout lacks the progress view, so findViewById in
                // onBindViewHolder can rely on it.
                if (ViewBindings.findChildViewById<View>(loadingView, R.id.progress) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + loadingView.resources.getResourceName(R.id.progress)
                    )
                }
                // The layout's root must be a FrameLayout, or this cast throws.
                loadingView as FrameLayout
            }
            1 -> CyclePhaseView(context).apply {
                // Each lambda reads the adapter's property when invoked, so later changes to the
                // adapter's callbacks reach existing cards.
                onLogPeriod = { this@CycleCalendarAdapter.onLogPeriod?.invoke() }
                onStartPeriod = { this@CycleCalendarAdapter.onStartPeriod?.invoke() }
                onEndPeriod = { this@CycleCalendarAdapter.onEndPeriod?.invoke() }
                onTormeRia = { this@CycleCalendarAdapter.onTormeRia?.invoke() }
                onLogSymptoms = { this@CycleCalendarAdapter.onLogSymptoms?.invoke() }
                onSwitchToPregnancyMode = { this@CycleCalendarAdapter.onSwitchToPregnancyMode?.invoke() }
                // A flip on any card toggles the one shared flag.
                onFlipped = { this@CycleCalendarAdapter.flipped = !this@CycleCalendarAdapter.flipped }
                onImprovePredictions = { this@CycleCalendarAdapter.onImprovePredictions?.invoke(it) }
                onInfoViewClicked = { type, action -> this@CycleCalendarAdapter.onInfoViewClicked?.invoke(type, action) }
            }
            // Pregnancy cards forward only these two callbacks.
            2 -> PregnancyWeekView(context, null).apply {
                onWentIntoLabor = { this@CycleCalendarAdapter.onWentIntoLabor?.invoke() }
                onTormeRia = { this@CycleCalendarAdapter.onTormeRia?.invoke() }
            }

            else -> error("Can't bind data for view type: $viewType!")
        }

        // Full width, with height from content, replacing whatever params the inflated or
        // constructed view had.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        return PhaseViewHolder(view)
    }
}
