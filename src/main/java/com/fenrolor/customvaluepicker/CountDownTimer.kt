/*
 * Displays a live countdown to a deadline as two-digit groups for days, hours, minutes and
 * seconds. A java.util.Timer runs a tick task, built with this view, every second on its own
 * thread. updateCountdown recomputes the remaining time from the clock and pushes each part
 * through setDigits into the bound TextViews. setupIsCondensed runs from init with the styled
 * attribute and can be called again later; it swaps paddings, margins and text appearances and
 * sets the flag that decides whether seconds show. The deadline is one day after construction
 * until a setDeadline method replaces it, and detaching cancels the task and the Timer.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.CountDownTimerBinding
import java.util.Timer
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Seconds
import ui.picker.DigitSpan
import ui.picker.CountdownTickTask
import ui.picker.UpdateCountdownRunnable

class CountDownTimer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STYLE = 0

        // With hideLeadingZeros a zero value hides both digits and the separator
        fun setDigits(
            value: Long,
            tens: TextView,
            units: TextView,
            spaceBetween: TextView?,
            hideLeadingZeros: Boolean = false
        ) {
            // Splits value into tens and units, and each text gets a DigitSpan over its whole
            // length. 37 gives "3" and "7", and 5 gives "0" and "5". A value of 100 or more, such
            // as 123 days, leaves every digit but the last in tens, giving "12" and "3".
            val tensOf = value / 10
            val unitsOf = value % 10

            tens.text = SpannableString(tensOf.toString()).apply { setSpan(DigitSpan(), 0, length, 0) }
            units.text = SpannableString(unitsOf.toString()).apply { setSpan(DigitSpan(), 0, length, 0) }

            // With hideLeadingZeros, 5 shows only the units, 37 shows both digits, and 0 or a
            // negative value hides tens, units and the separator. Without it all three are made
            // visible, so a view hidden by an earlier call comes back.
            if (hideLeadingZeros) {
                when {
                    value > 0 -> {
                        units.visibility = View.VISIBLE
                        spaceBetween?.visibility = View.VISIBLE
                        if (tensOf == 0L) {
                            tens.visibility = View.GONE
                        } else {
                            tens.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        // Hide both, tens and units
                        tens.visibility = View.GONE
                        units.visibility = View.GONE
                        spaceBetween?.visibility = View.GONE
                    }
                }
            } else {
                tens.visibility = View.VISIBLE
                units.visibility = View.VISIBLE
                spaceBetween?.visibility = View.VISIBLE
            }
        }

        /**
         * Same as the companion form with hideLeadingZeros false, so a leading zero stays visible
         * and a given separator is always shown.
         */
        fun CountDownTimer.setDigits(
            value: Long,
            tens: TextView,
            units: TextView,
            spaceBetween: TextView? = null
        ) {
            setDigits(value, tens, units, spaceBetween, false)
        }
    }

    /**
     * Declared before init, as are ticker and timer, so all three exist when init runs
     * setupIsCondensed and schedules the ticker.
     */
    private val binding = CountDownTimerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A local wall-clock time, not an instant.
     */
    private var deadline = LocalDateTime.now().plusDays(1)
    private val ticker = CountdownTickTask(this)
    private val timer = Timer()

    var isCondensed: Boolean = false

    /**
     * Timer.cancel is final: afterwards the Timer takes no further tasks, and scheduling happens
     * only in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        ticker.cancel()
        timer.cancel()
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SettingsRow,
            DEFAULT_STYLE,
            0
        ).apply {
            try {
                // Defaults to false, the regular layout.
                setupIsCondensed(getBoolean(R.styleable.SettingsRow_isCondensed, false))
            } finally {
                recycle()
            }
        }

        // The first update is posted so digits appear before the first tick. The Timer runs the
        // ticker every 1,000 ms from time 0 on its own thread. Both ticker and the Timer are kept
        // as properties.
        post(UpdateCountdownRunnable(this))
        timer.scheduleAtFixedRate(ticker, 0, 1000)
    }

    /**
     * The end of a day is taken as the midnight that starts the next day, so for a date D the
     * countdown runs to 00:00 of D plus one.
     */
    fun setDeadlineByEndOfTheDay(deadline: LocalDate) {
        setDeadlineByStartOfTheDay(deadline.plusDays(1))
    }
    /**
     * Start of day is found in the default time zone, then the zone is dropped.
     */
    fun setDeadlineByStartOfTheDay(deadline: LocalDate) {
        this.deadline = deadline.toDateTimeAtStartOfDay().toLocalDateTime()
    }

    /**
     * The remaining time is recomputed from the clock on every call rather than counted down, so a
     * late tick does not drift. Past the deadline it clamps to zero; otherwise secondsBetween
     * drops the fractional second.
     */
    fun updateCountdown() {
        val now = LocalDateTime.now()
        val countdownDuration =
            if (now > deadline) {
                Duration(0L)
            } else {
                Seconds.secondsBetween(now, deadline).toStandardDuration()
            }

        // Each field comes from whole totals. For 93,784 s, standardHours is 26, giving days 1 and
        // hours 2; 1,563 minutes modulo 60 gives minutes 3; 93,784 modulo 60 gives seconds 4.
        val days = countdownDuration.standardHours / 24L
        val hours = countdownDuration.standardHours % 24L
        val minutes = countdownDuration.standardMinutes % 60L
        val seconds = countdownDuration.standardSeconds % 60L

        binding.apply {
            // Days hide their digits and footerDivider at zero; hours and minutes always show two
            // digits, with badge and statusText as their separators.
            setDigits(
                days,
                daysDigitFirst,
                daysDigitSecond,
                footerDivider as TextView,
                true
            )

            setDigits(
                hours,
                hoursDigitFirst,
                hoursDigitSecond,
                badge as TextView
            )

            setDigits(
                minutes,
                minutesDigitFirst as TextView,
                minutesDigitSecond as TextView,
                statusText as TextView
            )

            // Seconds show only in the last day and in the regular layout. The minutes call above
            // has just made statusText visible, so this else branch must run after it to hide
            // statusText again, along with footerRow and the seconds digits.
            if (days == 0L && !isCondensed) {
                setDigits(
                    seconds,
                    secondsDigitFirst as TextView,
                    secondsDigitSecond as TextView
                )
            } else {
                secondsDigitFirst.visibility = View.GONE
                secondsDigitSecond.visibility = View.GONE
                statusText.visibility = View.GONE
                footerRow.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses one of two color resources by isDark and sets it on the label and separator views;
     * the digit views keep their colors.
     */
    fun setupAsDark(isDark: Boolean) {
        val startColor = context.getColor(
            when {
                isDark -> R.color.grey_7a
                else -> R.color.grey_41
            }
        )

        listOf(
            binding.unitText,
            binding.descriptionText,
            binding.thumbnail,
            binding.footerRow,
            binding.footerDivider,
            binding.badge,
            binding.statusText
        ).forEach {
            it.setTextColor(startColor)
        }
    }

    /**
     * The stored flag changes seconds visibility only at the next updateCountdown, within about a
     * second while the Timer runs. Every other change applies now, each view group taking its
     * condensed or regular dimension or style.
     */
    fun setupIsCondensed(isCondensed: Boolean) {
        this.isCondensed = isCondensed
        val shapeHorizontalMarginDimen = resources.getDimensionPixelSize(
            when {
                isCondensed -> R.dimen.shape_horizontal_margin_condensed
                else        -> R.dimen.shape_horizontal_margin
            }
        )
        listOf(
            binding.footerDivider,
            binding.badge,
            binding.statusText
        ).forEach {
            // Only horizontal padding changes; top and bottom are kept from the view.
            it.setPadding(
                shapeHorizontalMarginDimen,
                it.paddingTop,
                shapeHorizontalMarginDimen,
                it.paddingBottom
            )
        }
        val nameShapeHorizontalMarginDimen = resources.getDimensionPixelSize(
            when {
                isCondensed -> R.dimen.name_shape_horizontal_margin_condensed
                else        -> R.dimen.name_shape_horizontal_margin
            }
        )
        listOf(
            binding.daysDigitFirst,
            binding.hoursDigitFirst,
            binding.minutesDigitFirst,
            binding.secondsDigitFirst,
            binding.daysDigitSecond,
            binding.hoursDigitSecond,
            binding.minutesDigitSecond,
            binding.secondsDigitSecond
        ).forEach {
            it.setPadding(
                nameShapeHorizontalMarginDimen,
                it.paddingTop,
                nameShapeHorizontalMarginDimen,
                it.paddingBottom
            )
        }
        val valueTextAppearance = when {
            isCondensed -> R.style.TextAppearance_FenroLor_HeaderL_Adaptive
            else        -> R.style.TextAppearance_FenroLor_HeaderXL_Adaptive
        }
        listOf(
            binding.daysDigitSecond,
            binding.hoursDigitSecond,
            binding.minutesDigitSecond,
            binding.secondsDigitSecond
        ).forEach {
            it.setTextAppearance(valueTextAppearance)
        }
        val textMargin = resources.getDimensionPixelSize(
            when {
                isCondensed -> R.dimen.text_margin_condensed
                else        -> R.dimen.text_margin
            }
        )
        listOf(
            binding.daysDigitSecond,
            binding.hoursDigitSecond,
            binding.minutesDigitSecond,
            binding.secondsDigitSecond
        ).forEach {
            (it.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Reassigning layoutParams below makes the view request layout with the new
                    // margins.
                    marginStart = textMargin
                    marginEnd = textMargin
                }.also { params ->
                    it.layoutParams = params
                }
        }
        val nameTextAppearance = when {
            isCondensed -> R.style.TextAppearance_FenroLor_HeaderL_Primary
            else        -> R.style.TextAppearance_FenroLor_HeaderXL_Primary
        }
        listOf(
            binding.daysDigitFirst,
            binding.hoursDigitFirst,
            binding.minutesDigitFirst,
            binding.secondsDigitFirst
        ).forEach {
            it.setTextAppearance(nameTextAppearance)
        }
        val footerTextAppearance = when {
            isCondensed -> R.style.TextAppearance_FenroLor_TitleXS_Adaptive
            else        -> R.style.TextAppearance_FenroLor_TitleS_Adaptive
        }
        listOf(
            binding.footerDivider,
            binding.badge,
            binding.statusText
        ).forEach {
            it.setTextAppearance(footerTextAppearance)
        }
        val labelTextAppearance = when {
            isCondensed -> R.style.TextAppearance_FenroLor_BodyS
            else        -> R.style.TextAppearance_FenroLor_BodyM
        }
        listOf(
            binding.unitText,
            binding.descriptionText,
            binding.thumbnail,
            binding.footerRow
        ).forEach {
            it.setTextAppearance(labelTextAppearance)
        }
    }
}
