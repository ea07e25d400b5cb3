/*
 * Shows the current cycle phase on a period card that init inflates and adds as the single child
 * of this FrameLayout. Each public show method follows the same order: setupForNonOvulatory resets
 * visibility, setupBackground tints the four section views, the method sets texts and tints icons
 * in the phase's colour, and then updateTempDeviation fills the temperature and data values before
 * setAdditionalInfoButtons reinstalls click listeners. That order matters, because
 * updateTempDeviation turns leftCell and topDivider back on after setupForNonOvulatory may have
 * hidden them. Views that a method does not touch keep what the previous call left in them.
 */
package com.fenrolor.cyclephase

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.R
import app.tormeria.CycleClickListener
import app.layoutbinding.PeriodCardBinding
import app.cyclephase.CycleAlertType
import app.cyclephase.InfoClickListener
import androidx.viewbinding.ViewBindings

class AdditionalInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Ovulation view: a count of 0 reads as today, and any other count as a plural days string;
     * the next-phase label is the ovulatory phase.
     */
    fun showOvulationPhase(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(false)
        setupBackground(R.color.averageTempChart)
        binding.dateText.text = resources.getString(R.string.next_phase)
        binding.valueText.text = if (days == 0) {
            resources.getString(R.string.today)
        } else {
            buildDaysText(days, null)
        }
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovualtion_day_icon)
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_follicular_phase_icon)
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.timeText.text = resources.getString(R.string.phase_ovulatory)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.averageTempIcon)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        // The flag passed on is true only for a non-ovulatory cycle with no temperature deviation,
        // the same case in which updateTempDeviation shows rightCell.
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Unlike the ovulation and follicular variants, a count of 0 is not replaced by today here; it
     * goes straight to the plural string.
     */
    fun showMenstrualPhase(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(false)
        setupBackground(R.color.menstrualPhaseChart)
        binding.dateText.text = resources.getString(R.string.next_phase)
        binding.valueText.text = buildDaysText(days, null)
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovualtion_day_icon)
            tintIcon(this, R.color.menstrualPhaseIcon)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_menstrual_phase_icon)
            tintIcon(this, R.color.menstrualPhaseIcon)
        }
        binding.timeText.text = resources.getString(R.string.phase_luteal)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.menstrualPhaseIcon)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.menstrualPhaseIcon)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Here a count of 1, not 0, is the today case, and it also switches the label from
     * prediction_until_ovulation to Until_ovulation.
     */
    fun showPreOvulationPhase(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(false)
        setupBackground(R.color.phases_first)
        binding.dateText.text =
                if (days == 1)
                    resources.getString(R.string.Until_ovulation)
                else
                    resources.getString(R.string.prediction_until_ovulation)
        binding.valueText.text = if (days == 1) {
            resources.getString(R.string.today)
        } else {
            buildDaysText(days, null)
        }
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovulatory_phase_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_luteal_phase_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.timeText.text = resources.getString(R.string.phase_luteal)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Non-ovulatory layout: setupForNonOvulatory(true) hides valueText and bottomDivider, so the
     * count goes into dateText, bolded inside R.string.days. A count of 1 uses days_single with no
     * number. badgeImage and timeText are not set here and keep earlier values.
     */
    fun showNonOvulatoryCycle(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(true)
        setupBackground(R.color.phases_first)
        binding.thumbnail.setImageResource(R.drawable.ic_luteal_phase_icon)
        binding.thumbnail.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        val daysText = when (days) {
            1 -> resources.getString(R.string.days_single)
            else -> buildDaysText(days, R.string.days)
        }
        binding.dateText.text = daysText

        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Uses the same follicularPhaseChart tints and luteal label as the pre-ovulation view, but on
     * the phases_last background and with no today case.
     */
    fun showLutealPhase(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(false)
        setupBackground(R.color.phases_last)
        binding.dateText.text = resources.getString(R.string.next_phase)
        binding.valueText.text = buildDaysText(days, null)
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovualtion_day_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_luteal_phase_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.timeText.text = resources.getString(R.string.phase_luteal)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    fun showNonOvulatoryCycleDays(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(true)
        setupBackground(R.color.phases_last)
        // dateText carries the count through no_component_day. valueText is filled below but stays
        // hidden, because only setupForNonOvulatory changes its visibility and it was just set to
        // GONE.
        binding.dateText.text = resources.getString(R.string.no_component_day, resources.getQuantityString(R.plurals.days, days, days))
        binding.valueText.text = if (days == 0) {
            resources.getString(R.string.today)
        } else {
            buildDaysText(days, null)
        }
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovulatory_phase_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_luteal_phase_icon)
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.timeText.text = resources.getString(R.string.phase_luteal)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * A null count falls back to days_single, and any number, including 0 or 1, is bolded inside
     * R.string.days.
     */
    fun showNonOvulatoryCycleNullable(days: Int?, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(true)
        setupBackground(R.color.phases_last)
        binding.thumbnail.setImageResource(R.drawable.ic_ovulatory_phase_icon)
        binding.thumbnail.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        val daysText = when (days) {
            null -> resources.getString(R.string.days_single)
            else -> buildDaysText(days, R.string.days)
        }
        binding.dateText.text = daysText

        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.follicularPhaseChart)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Follicular view: uses the same colours and timeText label as the ovulation view, with a
     * count of 0 shown as today under the prediction_until_ovulation label.
     */
    fun showFollicularPhase(days: Int, tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        setupForNonOvulatory(false)
        setupBackground(R.color.averageTempChart)
        binding.dateText.text = resources.getString(R.string.prediction_until_ovulation)
        binding.valueText.text = if (days == 0) {
            resources.getString(R.string.today)
        } else {
            buildDaysText(days, null)
        }
        binding.thumbnail.apply {
            setImageResource(R.drawable.ic_ovulatory_phase_icon)
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.badgeImage.apply {
            setImageResource(R.drawable.ic_follicular_phase_icon)
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.timeText.text = resources.getString(R.string.phase_ovulatory)
        (binding.centerCell as ImageView).apply {
            tintIcon(this, R.color.averageTempIcon)
        }
        binding.iconImage.apply {
            tintIcon(this, R.color.averageTempIcon)
        }
        updateTempDeviation(tempDeviation, dataPercent, nonOvulatory)
        setAdditionalInfoButtons(nonOvulatory && tempDeviation == null)
    }

    /**
     * Makes the whole card visible, then hides or shows valueText, bottomDivider, leftCell and
     * topDivider together. Callers then run updateTempDeviation, which shows leftCell and
     * topDivider again, so in the non-ovulatory case only valueText and bottomDivider end up
     * hidden.
     */
    private fun setupForNonOvulatory(nonOvulatory: Boolean) {
        visibility = View.VISIBLE
        val visibilityForNonOvulatory = if (nonOvulatory) View.GONE else View.VISIBLE
        binding.bottomDivider.visibility = visibilityForNonOvulatory
        binding.valueText.visibility = visibilityForNonOvulatory
        (binding.leftCell as View).visibility = visibilityForNonOvulatory
        binding.topDivider.visibility = visibilityForNonOvulatory
    }

    /**
     * Exactly one of rightCell and extraCell ends up shown: rightCell only when the cycle is
     * non-ovulatory and tempDeviation is null, and extraCell in every other case. A deviation of
     * 0.3 is written as 0.3 and null as the NA string. dataPercent is truncated, so 87.6 shows as
     * 87%.
     */
    fun updateTempDeviation(tempDeviation: Double?, dataPercent: Double?, nonOvulatory: Boolean) {
        (binding.leftCell as View).visibility = View.VISIBLE
        binding.topDivider.visibility = View.VISIBLE
        if (nonOvulatory && tempDeviation == null) {
            (binding.rightCell as View).visibility = View.VISIBLE
            (binding.extraCell as TextView).visibility = View.GONE
        } else if (nonOvulatory.not() && tempDeviation == null) {
            (binding.rightCell as View).visibility = View.GONE
            (binding.extraCell as TextView).visibility = View.VISIBLE
        } else if (tempDeviation != null) {
            (binding.rightCell as View).visibility = View.GONE
            (binding.extraCell as TextView).visibility = View.VISIBLE
        }
        (binding.extraCell as TextView).text = tempDeviation?.toString() ?: context.getString(R.string.NA)
        binding.subtitleText.text = dataPercent?.run { "${toInt()}%" } ?: context.getString(R.string.NA)
    }

    /**
     * Builds the plural day phrase for the count, such as the quantity string for 3. With textRes,
     * that phrase is formatted into the template and its first occurrence is made bold. Without
     * textRes, the plain phrase is returned with no styling.
     */
    fun buildDaysText(days: Int, @StringRes textRes: Int?): SpannableString {
        val daysPlural = resources.getQuantityString(R.plurals.days, days, days)

        return if (textRes != null) {
            val fullText = resources.getString(textRes, daysPlural)
            val spannable = SpannableString(fullText)
            val daysStartIndex = fullText.indexOf(daysPlural, 0)
            val daysEndIndex = daysStartIndex + daysPlural.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), daysStartIndex, daysEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            SpannableString(daysPlural)
        }
    }

    /**
     * Replaces the listeners on every call. actionButton, bottomDivider and topDivider get
     * InfoClickListener with indices 0, 1 and 2, and leftCell gets CycleClickListener carrying the
     * flag.
     */
    private fun setAdditionalInfoButtons(isCurrentPeriodPost: Boolean) {
        binding.actionButton.setOnClickListener(InfoClickListener(this, 0))
        binding.bottomDivider.setOnClickListener(InfoClickListener(this, 1))
        (binding.leftCell as View).setOnClickListener(CycleClickListener(this, isCurrentPeriodPost))
        binding.topDivider.setOnClickListener(InfoClickListener(this, 2))
    }

    /**
     * Tints the same four section views that receive click listeners; the colour resource is
     * resolved against the current context on each call.
     */
    private fun setupBackground(@ColorRes colorRes: Int) {
        listOf<View>(
            binding.actionButton,
            binding.bottomDivider,
            (binding.leftCell as View),
            binding.topDivider
        ).forEach { view ->
            view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * Assigned once in init; every show method reads it, so none of them may run before
     * construction finishes.
     */
    private val binding: PeriodCardBinding

    init {
        // attachToRoot is false, so the layout's own root comes back. The lookups therefore search
        // that root, and addView at the end of init makes it this FrameLayout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.period_card, this, false)
        // Looks up a required child view of the inflated layout, failing with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val dataMeterTitle = requireChild<TextView>(R.id.dataMeterTitle)
        val topDivider = requireChild<ConstraintLayout>(R.id.topDivider)
        val dataMeterIcon = requireChild<ImageView>(R.id.dataMeterIcon)
        val dataMeterValue = requireChild<TextView>(R.id.dataMeterValue)
        // Looked up only to require it: construction fails if the layout lacks this view, though
        // the result is not kept.
        requireChild<TextView>(R.id.fertilityTitle)
        val actionButton = requireChild<ConstraintLayout>(R.id.actionButton)
        val fertilityIcon = requireChild<ImageView>(R.id.fertilityIcon)
        val timeText = requireChild<TextView>(R.id.timeText)
        val dateText = requireChild<TextView>(R.id.dateText)
        val bottomDivider = requireChild<ConstraintLayout>(R.id.bottomDivider)
        val mainIcon = requireChild<ImageView>(R.id.mainIcon)
        val valueText = requireChild<TextView>(R.id.valueText)
        // Like fertilityTitle, these two lookups only check that the views exist.
        requireChild<LinearLayout>(R.id.tempDeviationRow)
        requireChild<TextView>(R.id.tempDeviationTitle)
        val leftCell = requireChild<ConstraintLayout>(R.id.leftCell)
        val tempDeviationIcon = requireChild<ImageView>(R.id.tempDeviationIcon)
        val tempDeviationSync = requireChild<AppCompatTextView>(R.id.tempDeviationSync)
        val tempDeviationValue = requireChild<TextView>(R.id.tempDeviationValue)
        val tempDeviationContainer = requireChild<ConstraintLayout>(R.id.tempDeviationContainer)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = PeriodCardBinding(root, dataMeterTitle, topDivider, dataMeterIcon,
                dataMeterValue, actionButton, fertilityIcon, timeText, dateText,
                bottomDivider, mainIcon, valueText, leftCell, tempDeviationIcon,
                tempDeviationSync, tempDeviationValue, tempDeviationContainer)
        addView(root)
    }

    companion object {
        const val defaultState = 0

        @JvmStatic
        fun tintIcon(imageView: ImageView, @ColorRes iconRes: Int) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, iconRes), PorterDuff.Mode.SRC_IN)
        }
    }

    var onInfoViewClicked: ((CycleAlertType, Boolean) -> Unit)? = null
}
