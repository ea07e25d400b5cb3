/*
 * Renders one calendar week row. For each day cell, in layout order, it takes the matching entry
 * of the WeekRow: a null date clears the cell, and a real date gets its markers, title background,
 * panel background, title color and click behavior. Those come from today, the current
 * CalendarMode, the sex, note and pregnancy-count collections, and the segment type and shape that
 * SegmentResolver returns for that date. The holder keeps the mode from the latest bind, and every
 * cell's click listener reports that mode with its date.
 */
package app.calendar.week

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View.GONE
import android.view.View.VISIBLE
import app.R
import app.calendar.binding.WeekRowBinding
import app.ui.views.DayCellViews
import com.fenrolor.pdcore.features.segment.SegmentResolver
import com.fenrolor.pdcore.features.segment.SegmentShape
import com.fenrolor.pdcore.features.segment.SegmentType
import com.fenrolor.pdcore.utils.replaceNumberWithArabicIfNeeded
import org.joda.time.LocalDate
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children

/**
 * today stays fixed for the life of the holder, and every per-day decision in bind compares
 * against it.
 */
class WeekRowHolder(
    weekBinding: WeekRowBinding,
    private val today: LocalDate,
    private val clickListener: (CalendarMode, LocalDate) -> Unit,
) : CalendarViewHolder(weekBinding) {

    /**
     * The day-cell views of this week row, in layout order.
     */
    private val dayViews = (weekBinding.root as ViewGroup).children.toList()
    /**
     * Read inside the click lambdas when a click happens, so a click reports the mode of the most
     * recent bind.
     */
    private var mode = CalendarMode.View

    override fun bind(
        rowRepresentation: ViewTypeBase,
        mode: CalendarMode,
        daysWithSex: List<LocalDate>,
        daysWithNote: List<LocalDate>,
        daysWithPregnancyWeekIndicator: Map<LocalDate, *>,
        segmentResolver: SegmentResolver,
    ) {
        this.mode = mode
        // The `as` cast throws ClassCastException if a row of another view type reaches this
        // holder.
        val week = rowRepresentation as WeekRow
        // Cell i shows weekDays[i], so cells and week days must line up in the same order.
        dayViews.forEachIndexed { i, view ->
            val date: LocalDate? = week.weekDays[i]
            // Values in the map must be Int or null, because `as Int?` throws ClassCastException
            // for any other type.
            val countDays: Int? =
                daysWithPregnancyWeekIndicator[date] as Int?
            val day = DayCellViews.bind(view)

            // A null date is an empty cell. Every view that the dated branch may change is reset
            // here, so nothing from an earlier bind stays visible.
            if (date == null) {
                day.root.isClickable = false
                day.secretsPanel.background = null
                day.secretsIconView.visibility = GONE
                day.titleView.text = null
                day.relationView.visibility = GONE
                day.sexView.visibility = GONE
                day.noteView.visibility = GONE
                day.titleContainer.background = null
                day.scrollView.visibility = GONE
                day.dailySummaryView.visibility = GONE
                day.secretsPanel.background = null
            } else {
                // Both checks are linear scans of the lists, repeated for each cell.
                val hasSecret = daysWithSex.contains(date)
                val hasNote = daysWithNote.contains(date)

                if (hasSecret) {
                    day.secretsIconView.visibility = VISIBLE
                    day.secretsIconView.setImageResource(R.drawable.lock)
                } else {
                    day.secretsIconView.visibility = GONE
                }

                // The marker is tinted text_dark on today and primary on every other date.
                day.relationView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        day.root.context,
                        if (date == today) R.color.text_dark else R.color.primary,
                    ),
                )
                // The note marker is relationView. noteView is used further down for the pregnancy
                // day count.
                day.relationView.visibility = if (hasNote) VISIBLE else GONE
                day.dailySummaryView.visibility = GONE
                day.scrollView.visibility = GONE

                // A null result leaves segmentType and segmentPosition null, so each `when` below
                // falls to its else branch.
                val dayData =
                    segmentResolver.resolve(
                        date = date,
                        isEditMode = mode == CalendarMode.Edit,
                    )
                val segmentType: SegmentType? = dayData?.first
                val segmentPosition = dayData?.second
                val isPregnancyDay = segmentType?.equals(SegmentType.PREGNANCY) ?: false

                // Only today gets a highlight: state_pregnancy on a pregnancy day, otherwise
                // filled_circle. All other dates, past or future, get in_past_date.
                day.titleContainer.background =
                    ResourcesCompat.getDrawable(
                        day.root.resources,
                        if (date == today) {
                            if (isPregnancyDay) R.drawable.state_pregnancy else R.drawable.filled_circle
                        } else {
                            R.drawable.in_past_date
                        },
                        null,
                    )

                // The `when` yields a drawable id or null. The trailing let loads only non-null
                // ids, so null clears the panel.
                day.secretsPanel.background =
                    when (mode) {
                        CalendarMode.View -> {
                            // In View mode today never has a panel background.
                            if (date == today) {
                                null
                            } else {
                                when (segmentType) {
                                    SegmentType.FERTILE, SegmentType.OVULATION -> R.drawable.fertile
                                    // A prediction for tomorrow gets future, and a prediction for
                                    // yesterday gets due_period.
                                    SegmentType.PERIOD_PREDICTION -> {
                                        if (date > today) R.drawable.future else R.drawable.due_period
                                    }

                                    // END is checked first, so a future end day still shows
                                    // pregnant_period_stop. A future non-end day gets
                                    // pregnant_future, a past START or MIDDLE gets the center
                                    // shape, and a past SINGLE or no shape gets no panel.
                                    SegmentType.PREGNANCY -> {
                                        if (segmentPosition == SegmentShape.END) {
                                            R.drawable.pregnant_period_stop
                                        } else if (date > today) {
                                            R.drawable.pregnant_future
                                        } else if (segmentPosition == SegmentShape.START ||
                                            segmentPosition == SegmentShape.MIDDLE
                                        ) {
                                            R.drawable.pregnant_period_center
                                        } else {
                                            null
                                        }
                                    }

                                    else -> R.drawable.in_past_date
                                }
                            }
                        }

                        // In Edit mode every future date shows no_events_upcoming, whatever its
                        // segment.
                        CalendarMode.Edit -> {
                            if (date > today) {
                                R.drawable.no_events_upcoming
                            } else {
                                when (segmentType) {
                                    // PERIOD and PERIOD_SELECTED share shapes, and a SINGLE day
                                    // uses the center shape.
                                    SegmentType.PERIOD, SegmentType.PERIOD_SELECTED -> when (segmentPosition) {
                                        SegmentShape.START -> R.drawable.period_start
                                        SegmentShape.SINGLE, SegmentShape.MIDDLE -> R.drawable.period_center
                                        SegmentShape.END -> R.drawable.period_stop
                                        else -> null
                                    }

                                    // FERTILE has its own SINGLE shape here. OVULATION has no
                                    // branch in Edit mode, so it falls to the else below.
                                    SegmentType.FERTILE -> when (segmentPosition) {
                                        SegmentShape.START -> R.drawable.fertile_start
                                        SegmentShape.SINGLE -> R.drawable.fertile_single
                                        SegmentShape.MIDDLE -> R.drawable.fertile_center
                                        SegmentShape.END -> R.drawable.fertile_stop
                                        else -> null
                                    }

                                    SegmentType.PREGNANCY -> {
                                        if (segmentPosition == SegmentShape.END) {
                                            R.drawable.pregnant_period_stop
                                        } else if (date > today) {
                                            R.drawable.pregnant_future
                                        } else if (segmentPosition == SegmentShape.START ||
                                            segmentPosition == SegmentShape.MIDDLE
                                        ) {
                                            R.drawable.pregnant_period_center
                                        } else {
                                            null
                                        }
                                    }

                                    else ->
                                        if (date < today) {
                                            // Only past and today reach here, so today without a
                                            // listed segment gets no panel.
                                            R.drawable.in_past_date
                                        } else {
                                            null
                                        }
                                }
                            }
                        }
                    }?.let { ResourcesCompat.getDrawable(day.root.resources, it, null) }

                day.titleView.text = date.dayOfMonth.toString().replaceNumberWithArabicIfNeeded()
                // Today is bold and all other dates are normal weight.
                day.titleView.setTypeface(day.titleView.typeface, if (date == today) Typeface.BOLD else Typeface.NORMAL)
                // Today wins first, then future dates in Edit mode (white). After that the segment
                // decides. For example, a PERIOD END day gets text_light, while START, MIDDLE or
                // SINGLE gets text_dark.
                day.titleView.setTextColor(
                    ContextCompat.getColor(
                        day.root.context,
                        if (date == today) {
                            R.color.text_dark
                        } else if (date > today && mode == CalendarMode.Edit) {
                            R.color.white
                        } else {
                            when (segmentType) {
                                SegmentType.PERIOD -> if (segmentPosition == SegmentShape.START || segmentPosition == SegmentShape.MIDDLE ||
                                    segmentPosition == SegmentShape.SINGLE
                                ) R.color.text_dark else R.color.text_light

                                SegmentType.FERTILE -> if (mode == CalendarMode.Edit) R.color.text_light else R.color.primary

                                else -> R.color.primary
                            }
                        },
                    ),
                )

                // A pregnancy END day shows sexView in place of the day count. Any other day shows
                // the count from the map in noteView when one exists.
                if (segmentType == SegmentType.PREGNANCY && (segmentPosition == SegmentShape.END)) {
                    day.noteView.visibility = GONE
                    day.sexView.visibility = VISIBLE
                } else {
                    day.sexView.visibility = GONE
                    if (countDays != null) {
                        day.noteView.visibility = VISIBLE
                        day.noteView.text = countDays.toString()
                    } else {
                        day.noteView.visibility = GONE
                    }
                }

                // In Edit mode, future dates and pregnancy days cannot be clicked. Every other
                // dated cell gets a listener that captures its date.
                if (mode == CalendarMode.Edit && (date.isAfter(today) || isPregnancyDay)) {
                    day.root.isClickable = false
                } else {
                    day.root.isClickable = true
                    day.root.setOnClickListener {
                        clickListener.invoke(this.mode, date)
                    }
                }
            }
        }
    }
}
