/*
 * Turns values sent to CalendarFragment into UI updates, with the work chosen by the integer
 * branch given at construction. Branch 0 takes a selected date, branch 1 a number for the header,
 * branch 2 a pair of home and cycle state, and branch 3 a day's data state; any other branch takes
 * a Boolean. Branch 2 drives the caption, the emoticon chips, the fertility subtitle and the
 * insights panel. Branch 3 fills the note row and the two measurement rows, and the last branch
 * refreshes the calendar. Each branch casts the value to its own type, so a value of the wrong
 * type fails with a cast error.
 */
package app.calendar2

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.ColorResolver
import app.content.ContentFlows
import app.insights.CalendarPhaseType
import app.onboarding.util.OnboardingUtils
import androidx.core.widget.TextViewCompat
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.content.ui.widgets.insights.InsightsView
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolvePregnancyWeek
import com.fenrolor.pdcore.features.noteemoticons.toNoteEmoticons
import com.fenrolor.pdcore.utils.makeTextStyled
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.DataState
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.google.android.material.chip.ChipGroup
import kotlin.jvm.internal.Ref
import org.joda.time.Days
import org.joda.time.LocalDate

// Single-argument callbacks of CalendarFragment; the branch selects which one runs.
class CalendarFragmentLambda(
    private val fragment: CalendarFragment,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        return when (branch) {
            0 -> {
                // Only dates up to and including today are acted on, so tapping a future date
                // changes nothing.
                val date = value as LocalDate
                val today = LocalDate.now()
                if (date <= today) {
                    // The home view model and the notes view model both get the same date, which
                    // keeps the day's state and its note in step.
                    fragment.homeViewModel.selectDate(date)
                    fragment.notesEventViewModel.changeDate(date)
                    val bind = fragment.binding!!
                    // The sections are animated in only while the section root is hidden, so
                    // repeated selections do not replay the animation.
                    if (bind.section.root.visibility != View.VISIBLE) fragment.animateSections(true)
                }
                Unit
            }
            1 -> {
                val toolbarTitle = (value as Number).toInt()
                (fragment.requireActivity() as? MainActivity)?.setHeaderText(toolbarTitle.toString())
                Unit
            }
            2 -> {
                // This is an unchecked generic cast: only the Pair type is checked at runtime, and
                // the element casts happen when first and second are read.
                val pair = value as Pair<HomeDataState, TormeRiaDataState>
                val state = pair.first
                val cycleState = pair.second
                val noteEvent = state.notesEvent
                // The sex entries are left out of the emoticons here because the caption below
                // reports them separately.
                val noteEmoticons = noteEvent.toNoteEmoticons(ignoreSex = true)
                val fertilityWindowAssumed = noteEvent?.sex?.contains(1) == true
                val pregnantAssumed = noteEvent?.sex?.contains(2) == true
                // A 1 in the sex list alone gives true and a 2 gives false; when both are present,
                // false wins. With neither, or with no note event, the result is null and the
                // caption is hidden.
                val pregnancyMood = when {
                    fertilityWindowAssumed && pregnantAssumed -> false
                    fertilityWindowAssumed -> true
                    pregnantAssumed -> false
                    else -> null
                }
                val bind = fragment.binding!!
                val section = bind.section
                if (pregnancyMood == null) {
                    section.caption.visibility = View.GONE
                } else {
                    section.caption.visibility = View.VISIBLE
                    // The true and false cases each pick a matching styled string and badge, so
                    // text and icon always agree.
                    section.caption.text = when (pregnancyMood) {
                        true -> fragment.getString(R.string.calendar_pregnancy_mood_fertility_window_assumed)
                            .makeTextStyled(
                                section.caption.resources.getString(R.string.calendar_pregnancy_mood_fertility_window_assumed_plain),
                                StyleSpan(Typeface.BOLD)
                            )
                        false -> fragment.getString(R.string.calendar_pregnancy_mood_pregnancy_assumed)
                            .makeTextStyled(
                                section.caption.resources.getString(R.string.calendar_pregnancy_mood_pregnancy_assumed_plain),
                                StyleSpan(Typeface.BOLD)
                            )
                    }
                    section.caption.setCompoundDrawablesWithIntrinsicBounds(
                        when (pregnancyMood) {
                            true -> R.drawable.badge_fertile
                            false -> R.drawable.badge_pregnant
                        }, 0, 0, 0
                    )
                }
                // With no emoticons the chip bar is hidden and the divider stands in for it; the
                // two views are never both visible.
                if (noteEmoticons.isEmpty()) {
                    section.bottomBar.visibility = View.GONE
                    section.divider.visibility = View.VISIBLE
                } else {
                    section.divider.visibility = View.GONE
                    section.bottomBar.visibility = View.VISIBLE
                    (section.bottomBar as ChipGroup).removeAllViews()
                    noteEmoticons.forEach { noteEmoticon ->
                        (section.bottomBar as ChipGroup).addView(
                            ContentFlows.createEmoticonChip(
                                fragment.requireContext(), noteEmoticon, false
                            )
                        )
                    }
                    (section.bottomBar as ChipGroup).addView(ContentFlows.createAddChip(fragment.requireContext()))
                    (section.bottomBar as ChipGroup).setOnClickListener(CalendarClickListener(fragment, 11))
                }
                val showFertility = state.showFertileDays
                val activePregnancy = state.activePregnancy
                val commonData = state.commonPhaseData
                // The fallback is 1 when the cycle state is not NoCycles. With daysWithoutData 3
                // and the selected date equal to today, the start is today minus 3, giving 3 days
                // between plus 1, so cycleDay is 4.
                val daysWithoutData = (cycleState as? TormeRiaDataState.NoCycles)?.daysWithoutData ?: 1
                val cycleDay = Days.daysBetween(commonData.today.minusDays(daysWithoutData), state.selectedDate).days + 1
                // Without an active pregnancy the day is resolved as a cycle phase; with one, as a
                // pregnancy week.
                val cyclePhase = if (activePregnancy == null) {
                    resolveCyclePhase(
                        state.selectedDate,
                        commonData.today,
                        commonData.periods,
                        commonData.periodPredictions,
                        commonData.periodsAndPredictions,
                        commonData.pastPregnancies,
                        if (showFertility) commonData.ovulationDays else emptyList(),
                        if (showFertility) commonData.fertileDays else emptyMap(),
                        fragment.resources,
                        noteEvent?.hasSymptomsOrMoods() == true,
                        cycleDay,
                        null,
                        false
                    )
                } else {
                    resolvePregnancyWeek(
                        commonData.today, state.selectedDate, state.massMetric, state.lengthMetric, activePregnancy
                    )
                }
                val ph = section.subtitle
                // Phases outside these three groups, such as pregnancy or postpartum, map to null,
                // which hides the subtitle through the run block below.
                when {
                    cyclePhase is CyclePhase.FertileOvulation
                            || cyclePhase is CyclePhase.FertilePostOvulation
                            || cyclePhase is CyclePhase.FertilePreOvulation -> FertilityProbability.HIGH
                    cyclePhase is CyclePhase.Follicular -> FertilityProbability.MEDIUM
                    cyclePhase is CyclePhase.Luteal
                            || cyclePhase is CyclePhase.Period
                            || cyclePhase is CyclePhase.PredictedPeriodLate -> FertilityProbability.LOW
                    else -> null
                }?.let {
                    ph.visibility = View.VISIBLE
                    ph.backgroundTintList =
                        ColorStateList.valueOf(ColorResolver.getColor(fragment.requireContext(), R.color.grey_400))
                    // High and medium probability share one label.
                    ph.text = when (it) {
                        FertilityProbability.HIGH,
                        FertilityProbability.MEDIUM -> fragment.getString(R.string.calendar_fertility_probability_high)
                            .makeTextStyled(
                                ph.resources.getString(R.string.calendar_fertility_probability_high_plain),
                                StyleSpan(Typeface.BOLD)
                            )
                        FertilityProbability.LOW -> fragment.getString(R.string.calendar_fertility_probability_low)
                            .makeTextStyled(
                                ph.resources.getString(R.string.calendar_fertility_probability_low_plain),
                                StyleSpan(Typeface.BOLD)
                            )
                    }
                    ph.setCompoundDrawablesWithIntrinsicBounds(
                        when (it) {
                            FertilityProbability.HIGH -> R.drawable.ic_app_fertility_probability_high
                            FertilityProbability.MEDIUM -> R.drawable.ic_app_fertility_probability_medium
                            FertilityProbability.LOW -> R.drawable.ic_app_fertility_probability_low
                        }, 0, 0, 0
                    )
                    // The icon tint follows the level: angry for high, shark for medium, turquoise
                    // for low.
                    TextViewCompat.setCompoundDrawableTintList(
                        ph,
                        ColorStateList.valueOf(
                            ColorResolver.getColor(
                                fragment.requireContext(), when (it) {
                                    FertilityProbability.HIGH -> R.color.angry
                                    FertilityProbability.MEDIUM -> R.color.shark
                                    FertilityProbability.LOW -> R.color.turquoise
                                }
                            )
                        )
                    )
                    // This second background tint replaces the grey_400 set above, so the final
                    // background depends on the level.
                    ph.backgroundTintList = ColorStateList.valueOf(
                        ColorResolver.getColor(
                            fragment.requireContext(), when (it) {
                                FertilityProbability.HIGH -> R.color.text_secondary
                                FertilityProbability.MEDIUM -> R.color.text_primary
                                FertilityProbability.LOW -> R.color.grey_400
                            }
                        )
                    )
                } ?: kotlin.run {
                    ph.visibility = View.GONE
                }
                // This return leaves invoke itself, which skips the insights update for any phase
                // not listed.
                val cyclePhaseType = when {
                    cyclePhase is CyclePhase.FertileOvulation
                            || cyclePhase is CyclePhase.FertilePostOvulation
                            || cyclePhase is CyclePhase.FertilePreOvulation -> CalendarPhaseType.FERTILE
                    cyclePhase is CyclePhase.Follicular -> CalendarPhaseType.FOLLICULAR
                    cyclePhase is CyclePhase.Luteal -> CalendarPhaseType.LUTEAL
                    cyclePhase is CyclePhase.Period -> CalendarPhaseType.PERIOD
                    cyclePhase is CyclePhase.PredictedPeriodLate -> CalendarPhaseType.PERIOD_IS_LATE
                    cyclePhase is CyclePhase.PostPartum
                            || cyclePhase is CyclePhase.PostPartumLimbo -> CalendarPhaseType.POSTPARTUM
                    cyclePhase is CyclePhase.PregnancyWeek -> CalendarPhaseType.PREGNANCY
                    // Other phases leave the insights view untouched.
                    else -> return Unit
                }
                // A pregnancy week of 12 gives 11. A postpartum day of 15 gives 15 floorDiv 7 = 2,
                // and a null day gives 1. Every other phase passes null.
                val cycleDayPhase = when (cyclePhase) {
                    is CyclePhase.PregnancyWeek -> cyclePhase.week - 1
                    is CyclePhase.PostPartum -> cyclePhase.day?.floorDiv(7) ?: 1
                    else -> null
                }
                (section.overlay as InsightsView).also {
                    it.visibility = View.VISIBLE
                    it.setConfigDataDiary(cyclePhaseType, cycleDayPhase, "calendar", "CalendarFragment")
                }

                Unit
            }
            3 -> {
                val dataState = value as DataState
                val bind = fragment.binding!!
                val section = bind.section

                (section.noteEventEntryDate).apply {
                    // The boolean argument is true exactly when a pregnancy start date is present,
                    // and that same date is passed alongside it.
                    OnboardingUtils.setCycleDayText(
                        this,
                        dataState.date,
                        dataState.dayOfCycle,
                        dataState.pregnancyStartDate?.let { true } ?: kotlin.run { false },
                        dataState.pregnancyStartDate
                    )
                }
                val note = dataState.note
                section.buttonDetail.apply {
                    // The row is marked activated only when the day has note text.
                    rootLayout.isActivated = note.isNotEmpty()
                    (itemNoteEventTitle as TextView).also { view ->
                        view.ellipsize = TextUtils.TruncateAt.END
                        // An empty note shows the generic notes label in the regular font at
                        // text_medium size; a non-empty note shows its own text in the light font
                        // at text_normal size.
                        view.text = if (note.isEmpty()) fragment.getString(R.string.calendar_notes) else note
                        OnboardingUtils.applyFont(
                            view, when (note.isNotEmpty()) {
                                true -> R.font.mk_light
                                false -> R.font.mk_regular
                            }
                        )
                        view.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            fragment.resources.getDimension(
                                when (note.isNotEmpty()) {
                                    true -> R.dimen.text_normal
                                    false -> R.dimen.text_medium
                                }
                            )
                        )
                    }
                    (titleView as ImageView).also { view ->
                        view.setImageResource(
                            if (note.isEmpty()) R.drawable.ic_app_notes
                            else R.drawable.ic_app_trash
                        )
                        // The collapsed flag, a single line and zero rotation are reset on every
                        // bind, so each newly bound note starts collapsed. The ref is the mutable
                        // holder handed to NoteToggleClickListener.
                        val collapsed = Ref.BooleanRef()
                        collapsed.element = true
                        (itemNoteEventTitle as TextView).maxLines = 1
                        view.rotation = 0f
                        listOf(
                            itemNoteEventTitle as TextView,
                            itemNoteEventIconStart as ImageView
                        ).forEach {
                            // Both the title and the start icon open the same click branch, 2,
                            // while the end image gets the toggle listener.
                            it.setOnClickListener(CalendarClickListener(fragment, 2))
                        }
                        view.setOnClickListener(NoteToggleClickListener(0, note, collapsed, this@apply, fragment))
                    }
                }
                section.buttonStart.also {
                    // The start row binds temperature with true as the last argument and the end
                    // row binds weight with false. Both get the same unit flags.
                    fragment.bindMeasurementItem(
                        dataState.temperature,
                        dataState.massMetric,
                        dataState.temperatureCelsius,
                        it, true
                    )
                }
                section.buttonEnd.also {
                    fragment.bindMeasurementItem(
                        dataState.weight,
                        dataState.massMetric,
                        dataState.temperatureCelsius,
                        it, false
                    )
                }

                Unit
            }
            else -> {
                // The value is only checked to be a Boolean and then ignored; every branch other
                // than 0 to 3 lands here.
                value as Boolean
                fragment.refreshCalendar()

                Unit
            }
        }
    }
}
