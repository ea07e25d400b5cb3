/*
 * Turns each TormeRiaDataState into visibility, text and listener changes on the fragment's
 * binding. For a Cycles state it first styles the status area for fertility mode. It then maps the
 * current cycle to display data and fills either the cycle card or the progress ring, recording
 * whether a current bar or pregnancy is shown. Next it fills the past-cycles list and the averages
 * header, and, unless a pregnancy is ongoing, the predicted-cycles list. A NoCycles state hides
 * the lists and the ring and hands off to the empty summary.
 */
package app.tormeria

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.fenrolor.cyclelogbars.CycleBarData
import app.cycledata.EventItem
import app.home.CycleInfoMapper
import app.layoutbinding.HomeContentBinding
import app.layoutbinding.TaggedViewBinding
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment.Companion.showCycleSummary
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.cyclelogbars.CircularCycleBarView
import com.fenrolor.cyclelogbars.CircularPregnancyBarView
import com.fenrolor.onboarding.utils.extensions.setMargins
import com.fenrolor.pdcore.utils.makeTextStyled
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Applies each TormeRiaDataState to the fragment's views. It must run only while the fragment's
 * binding is set, because every binding!! throws NullPointerException when it is null. States
 * other than Cycles and NoCycles are ignored.
 */
class TormeRiaStateListener(private val fragment: TormeRiaFragment) : (TormeRiaDataState?) -> Unit {
    /**
     * A null state matches neither branch and reaches the else arm, so nothing changes.
     */
    override fun invoke(state: TormeRiaDataState?) {
        // Bare names such as binding, getString, resources, requireContext and the adapters
        // resolve on the fragment.
        with(fragment) {
            when (state) {
                is TormeRiaDataState.Cycles -> {
                    val withFertility = state.withFertility
                    val currentCycle = state.currentCycle

                    updateCycleIcon(currentCycle)

                    binding!!.run {
                        status.visibility = if (withFertility) View.VISIBLE else View.GONE

                        val align = if (withFertility) Gravity.START else Gravity.CENTER
                        legend.gravity = align
                        // Only the start margin depends on fertility mode. Top, end and bottom are
                        // read back from the current layout params, and each falls back to 0 when
                        // the params are not MarginLayoutParams.
                        val leftMargin = if (withFertility) 24 else 0
                        val topMargin = (legend.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                        val rightMargin = (legend.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                        val bottomMargin = (legend.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        legend.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

                        val iconRes = if (withFertility) {
                            2131231028
                        } else {
                            2131231029
                        }

                        icon.setImageResource(iconRes)

                        // FIT_XY stretches the image to the view's bounds, while CENTER shows it
                        // unscaled in the middle.
                        val scaleType = if (withFertility) {
                            ImageView.ScaleType.FIT_XY
                        } else {
                            ImageView.ScaleType.CENTER
                        }

                        icon.scaleType = scaleType
                    }

                    // The current cycle is mapped with today's date, while past and future cycles
                    // are mapped with null. The date is read again separately below, so a call
                    // across midnight can mix two days.
                    val displayData =
                        CycleInfoMapper.toDisplayData(currentCycle, state.usualCycleLength, LocalDate.now(), withFertility)
                    binding!!
                    // Whether a bar for the current cycle or pregnancy is shown
                    val currentCycleOngoing = when (displayData) {
                        is CycleBarData -> {
                            binding!!.run {
                                (primaryAction as FloatingActionButton).visibility = View.VISIBLE
                                card.visibility = View.VISIBLE
                                (progressRing as HomeContentBinding).root.visibility = View.GONE

                                updateBarWidth()

                                (progressView as CircularCycleBarView).data = displayData

                                val start = currentCycle.start
                                val end = currentCycle.end
                                // The title is the start as month name and day, then a localized
                                // string, then the end with its year.
                                val overflowingEnd: String =
                                    "${start.toString("MMMM dd")} - ${requireContext().getString(2132018722)} ${
                                        end.toString("MMMM dd YYYY")
                                    }"
                                title.text = overflowingEnd

                                unit.run {
                                    visibility = View.VISIBLE
                                    text = this@with.getString(2132018696)
                                }

                                valueLabel.run {
                                    visibility = View.VISIBLE
                                    // Counting up to tomorrow makes the start day count as day 1;
                                    // for example, a cycle that began 2 days ago shows 3. take(2)
                                    // keeps only the first two characters, so a count of 100 or
                                    // more is cut to two digits.
                                    text = Days.daysBetween(currentCycle.start, LocalDate.now().plusDays(1)).days.toString()
                                        .take(2)
                                }

                                showCycleBarViews()

                                (secondaryAction as MaterialButton).visibility = View.GONE
                            }

                            true
                        }

                        is EventItem -> {
                            updateBarWidth()

                            val stateDisplayType = displayData.type
                            val end = displayData.end
                            val start = displayData.start
                            // Branches on the enum's ordinal rather than on named constants, so
                            // reordering the enum's values changes which branch runs.
                            when (stateDisplayType.ordinal) {
                                // Ordinal 0 hides the card and primary action and fills the ring
                                // with a pregnancy bar, date tags, a panel and an edit button.
                                0 -> binding!!.run {
                                    (primaryAction as FloatingActionButton).visibility = View.GONE
                                    card.visibility = View.GONE
                                    val ring = progressRing as HomeContentBinding
                                    ring.root.visibility = View.VISIBLE
                                    subtitle.text = getString(2132017320)
                                    val formattedStart = start.toString("MMM dd yyyy")
                                    // A non-null adjustedEnd takes precedence over end for the
                                    // shown date.
                                    val date = displayData.adjustedEnd ?: end
                                    val formattedDate = date.toString("MMM dd yyyy")
                                    // The formatted date is inserted into the format string, and
                                    // then that same substring is made bold.
                                    val task = String.format(getString(2132018711), formattedDate)
                                    title.text = task.makeTextStyled(formattedDate, StyleSpan(Typeface.BOLD))
                                    title.visibility = View.VISIBLE
                                    (ring.separator as CircularPregnancyBarView).setDates(
                                        resources.getDimension(2131165276),
                                        start,
                                        end,
                                        false,
                                    )
                                    ring.caption.text = formattedDate

                                    // The elapsed days are split into whole weeks plus leftover
                                    // days; for example, 17 days gives 2 weeks and 3 days.
                                    val difference = Days.daysBetween(start, LocalDate.now())
                                    val spans = difference.toStandardWeeks().weeks
                                    val days = difference.days - spans * 7
                                    val spans2 = resources.getQuantityString(
                                        2131886111,
                                        spans,
                                        spans,
                                    )
                                    val days2 = resources.getQuantityString(
                                        2131886109,
                                        days,
                                        days,
                                    )
                                    (ring.videoPlayer as TextView).text =
                                        if (days != 0) {
                                            if (spans == 0) days2 else "$spans2 + $days2"
                                        } else {
                                            spans2
                                        }

                                    with(ring.avatar as TaggedViewBinding) {
                                        (secondary as TextView).text = formattedStart
                                        root.visibility = View.VISIBLE
                                        val label = tertiary as TextView
                                        label.text = getString(2132018727)
                                        val color = ContextCompat.getColor(requireContext(), 2131099753)
                                        (secondary as TextView).backgroundTintList = ColorStateList.valueOf(color)
                                        label.setTextColor(color)
                                    }

                                    with(ring.summary as TaggedViewBinding) {
                                        (secondary as TextView).text = start.plusWeeks(13).toString("MMM dd yyyy")
                                        root.visibility = View.VISIBLE
                                        val label = tertiary as TextView
                                        label.text = getString(2132018884)
                                        val color = ContextCompat.getColor(requireContext(), 2131100669)
                                        (secondary as TextView).backgroundTintList = ColorStateList.valueOf(color)
                                        label.setTextColor(color)
                                    }

                                    with(ring.detailSection as TaggedViewBinding) {
                                        root.visibility = View.VISIBLE
                                        val label = tertiary as TextView
                                        label.text = getString(2132018961)
                                        val dateText = secondary as TextView
                                        // This tag shows the date 27 weeks after the start.
                                        dateText.text = start.plusWeeks(27).toString("MMM dd yyyy")
                                        val color = ContextCompat.getColor(requireContext(), 2131100607)
                                        dateText.backgroundTintList = ColorStateList.valueOf(color)
                                        label.setTextColor(color)
                                    }

                                    (ring.panel as ConstraintLayout).visibility = View.VISIBLE

                                    val bottomBar: View = ring.bottomBar as MaterialButton
                                    bottomBar.visibility = View.VISIBLE
                                    // The listener captures displayData.startDate, and the call is
                                    // made on the fragment itself.
                                    bottomBar.setOnClickListener { fragment.safeNavigateFromNavController(OpenEditPregnancyFragmentDirections(displayData.startDate)) }
                                }

                                // Ordinal 1 shows the primary action and the ring with the
                                // inclusive day count; for example, start equal to end gives "1".
                                // Views are reused across states, so this branch hides every
                                // pregnancy-only view that ordinal 0 made visible.
                                1 -> binding!!.run {
                                    (primaryAction as FloatingActionButton).visibility = View.VISIBLE
                                    card.visibility = View.GONE
                                    val ring = progressRing as HomeContentBinding
                                    ring.root.visibility = View.VISIBLE
                                    subtitle.text = getString(2132017316)
                                    val formattedDate = start.toString("MMM dd yyyy")
                                    val task = String.format(getString(2132018777), formattedDate)
                                    title.text = task.makeTextStyled(formattedDate, StyleSpan(Typeface.BOLD))
                                    title.visibility = View.VISIBLE
                                    val layoutDurationString = (Days.daysBetween(start, end).days + 1).toString()
                                    ring.subtitle.text = layoutDurationString
                                    listOf<TextView>(
                                        ring.subtitle,
                                        ring.title,
                                        ring.chart as MaterialButton,
                                    ).forEach { it.visibility = View.VISIBLE }
                                    listOf<View>(
                                        (ring.avatar as TaggedViewBinding).root,
                                        (ring.summary as TaggedViewBinding).root,
                                        (ring.detailSection as TaggedViewBinding).root,
                                        ring.panel as ConstraintLayout,
                                        ring.bottomBar as MaterialButton,
                                    ).forEach { it.visibility = View.GONE }
                                    (ring.separator as CircularPregnancyBarView).setDates(
                                        resources.getDimension(2131165276),
                                        start,
                                        end,
                                        true,
                                    )
                                }

                                // Ordinal 2 only passes the inclusive day length to
                                // showCycleSummary; card and ring visibility are left as that call
                                // sets them.
                                2 -> showCycleSummary(Days.daysBetween(start, end).days + 1)
                            }
                            // This derives the ongoing flag from the same ordinal. Any ordinal
                            // past 2 throws, even though the branch above silently did nothing for
                            // it.
                            val cycleStarted = when (stateDisplayType.ordinal) {
                                0, 1 -> true
                                2 -> false
                                else -> throw NoWhenBranchMatchedException()
                            }

                            cycleStarted
                        }

                        else -> false
                    }

                    val cycles = state.pastCycles.map {
                        CycleInfoMapper.toDisplayData(it, state.usualCycleLength, null, withFertility)
                    }

                    val averageCycleLength = state.averageCycleLength
                    val averagePeriodLength = state.averagePeriodLength

                    binding!!.run {
                        // Only the first four past cycles are submitted. When the list is empty,
                        // the adapter keeps its old list, but the list view is hidden below.
                        if (cycles.isNotEmpty()) pastCyclesAdapter.submitList(cycles.take(4))

                        if (cycles.isNotEmpty()) {
                            chart.visibility = View.VISIBLE
                            summary.visibility = View.GONE
                            (tooltip as RecyclerView).visibility = View.VISIBLE
                            // The note appears only when past cycles exceed the four shown.
                            note.visibility = if (cycles.size > 4) View.VISIBLE else View.GONE

                            (header as HomeContentBinding).root.visibility = View.VISIBLE
                            // Averages are filled only when more than one past item is a
                            // CycleBarData; otherwise the header made visible just above is hidden
                            // again.
                            if (cycles.filterIsInstance<CycleBarData>().size > 1) {
                                with(binding!!.header as HomeContentBinding) {
                                    root.visibility = View.VISIBLE
                                    // Each average picks its plural form from the value itself. A
                                    // null average falls back to a fixed string.
                                    title.text = averageCycleLength?.let {
                                        OnboardingUtils.enlargeDigitSpans(
                                            resources.getQuantityString(
                                                2131886109,
                                                it,
                                                it
                                            )
                                        )
                                    } ?: getString(2132018648)

                                    caption.text = averagePeriodLength?.let {
                                        OnboardingUtils.enlargeDigitSpans(
                                            resources.getQuantityString(
                                                2131886109,
                                                it,
                                                it
                                            )
                                        )
                                    } ?: getString(2132018648)

                                    (bottomBar as ConstraintLayout).setOnClickListener(TormeRiaClickListener(fragment, 4))

                                    (summary as ConstraintLayout).setOnClickListener(TormeRiaClickListener(fragment, 5))
                                }
                            } else (header as HomeContentBinding).root.visibility = View.GONE
                        } else {
                            // With no past cycles, summary and chart appear only when no current
                            // bar or pregnancy is shown.
                            summary.visibility = if (currentCycleOngoing) View.GONE else View.VISIBLE
                            chart.visibility = if (currentCycleOngoing) View.GONE else View.VISIBLE
                            (tooltip as RecyclerView).visibility = View.GONE
                            note.visibility = View.GONE
                            (header as HomeContentBinding).root.visibility = View.GONE
                        }
                    }

                    // During an ongoing pregnancy the whole footer is hidden, and predictions are
                    // neither mapped nor submitted.
                    if (state.ongoingPregnancy) {
                        binding!!.footer.visibility = View.GONE
                    } else {
                        val predictedCycles = state.futureCycles.map {
                            CycleInfoMapper.toDisplayData(it, state.usualCycleLength, null, withFertility)
                        }

                        // Only CycleBarData predictions are kept; other mapped items are dropped.
                        val futureCycles = predictedCycles.filterIsInstance<CycleBarData>()
                        binding!!
                        if (futureCycles.isNotEmpty()) {
                            // The fertility mode is assigned before the new list is submitted.
                            predictedCyclesAdapter.withFertility = withFertility
                            // The last four predictions are shown newest first; for example,
                            // p1..p6 becomes p6, p5, p4, p3. The badge shows only when more than
                            // four exist.
                            predictedCyclesAdapter.submitList(futureCycles.takeLast(4).reversed())
                            binding!!.panel.visibility = View.VISIBLE
                            binding!!.hint.visibility = View.GONE
                            if (futureCycles.size > 4) (binding!!.badge as TextView).visibility = View.VISIBLE
                            if (futureCycles.size <= 4) (binding!!.badge as TextView).visibility = View.GONE
                        } else {
                            binding!!.panel.visibility = View.GONE
                            (binding!!.badge as TextView).visibility = View.GONE
                            binding!!.hint.visibility = View.VISIBLE
                        }
                    }
                }

                is TormeRiaDataState.NoCycles -> binding!!.run {
                    // With no cycles the card is shown and the ring, lists, averages header and
                    // prediction panel are hidden, and the hint is shown instead.
                    card.visibility = View.VISIBLE
                    (progressRing as HomeContentBinding).root.visibility = View.GONE
                    (tooltip as RecyclerView).visibility = View.GONE
                    note.visibility = View.GONE
                    summary.visibility = View.VISIBLE

                    panel.visibility = View.GONE
                    (badge as TextView).visibility = View.GONE
                    hint.visibility = View.VISIBLE

                    // The count passed on includes today; for example, 0 days without data passes
                    // 1.
                    showCycleSummary(state.daysWithoutData + 1)

                    (header as HomeContentBinding).root.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }
}
