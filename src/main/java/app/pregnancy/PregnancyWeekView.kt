/*
 * Custom ConstraintLayout that inflates the mini card layout, binds its children into a
 * MiniCardBinding and turns measurements into display text with units. Construction attaches the
 * layout and then looks up every required child in a fixed order, failing at the first one that is
 * absent. Both format methods read string resources through this view and send numbers through
 * formatScaled, which scales, rounds to hundredths and prints with a chosen number of decimals.
 * The two nullable callbacks are set by callers and are invoked from CallbackClickListener.
 */
package app.pregnancy

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.layoutbinding.MiniCardBinding
import com.fenrolor.cherry.R
import com.fenrolor.cyclephase.pregnancy.DayInWeekIndicator

/**
 * The (Context, AttributeSet?) constructor is the one LayoutInflater uses when this view is
 * declared in XML.
 */
class PregnancyWeekView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init. Construction throws rather than leave it unset.
     */
    val binding: MiniCardBinding

    /**
     *   Called when mini card's cycle log --button is clicked.
     */
    var onTormeRia: (() -> Unit)? = null

    /**
     *   Called when mini card's went into labour --button is clicked.
     */
    var onWentIntoLabor: (() -> Unit)? = null

    init {
        // With attachToRoot false, inflate returns the card's own root view, which the lookups
        // below search and cast. It is attached by the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.mini_card, this, false)
        addView(view)
        // Binds the mini card's child views; the first missing one fails with its resource name.
        var id = 2131362047
        // A null lookup returns from this labelled block, not from init, and the elvis after the
        // block turns that null into the exception.
        binding = run findViews@{
            val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131362058
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            // The card's root must be a ConstraintLayout. Any other root type throws
            // ClassCastException here instead of the missing-view exception.
            val root = view as ConstraintLayout
            id = 2131362321
            val frame = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@findViews null
            id = 2131362350
            val dayInWeekIndicator =
                ViewBindings.findChildViewById<DayInWeekIndicator>(view, id) ?: return@findViews null
            id = 2131362475
            val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131362803
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = 2131362823
            val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131362826
            val fourthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131362918
            // This child must exist, but no reference to it is kept and it is not passed to
            // MiniCardBinding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131362919
            val firstGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            id = 2131362920
            val fifthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131363005
            val secondGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            id = 2131364008
            val sixthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131364013
            val seventhText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131364014
            val thirdGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            id = 2131364018
            val eighthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131364027
            val button = ViewBindings.findChildViewById<Button>(view, id) ?: return@findViews null
            id = 2131364028
            val fourthGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@findViews null
            id = 2131364029
            val ninthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            // Arguments are positional, so this order must match the binding's constructor. root
            // fills both of the first two parameters.
            MiniCardBinding(
                root, firstText, firstImage, root,
                frame, dayInWeekIndicator, secondText, secondImage, thirdText,
                fourthText, firstGroup, fifthText, secondGroup, sixthText,
                seventhText, thirdGroup, eighthText, button, fourthGroup,
                ninthText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * Renders "lower - upper unit", scaling each bound by accuracy and printing it with decimals
     * places. For example, 1000..1500 with accuracy 0.001 and decimals 1 gives "1.0 - 1.5"
     * followed by the unit. A null range gives the placeholder followed by the unit.
     */
    fun formatRange(
        range: Range<Int>?,
        weightUnit: Int,
        decimals: Int,
        accuracy: Float,
    ): String {
        return if (range == null) {
            resources.getString(
                R.string.common_default_empty_value,
            ) + " " + resources.getString(weightUnit)
        } else {
            "${
                range.lower.toFloat().let {
                    formatScaled(
                        it,
                        accuracy,
                        decimals
                    )
                }
            }" +
                " - ${
                range.upper.toFloat().let {
                    formatScaled(
                        it,
                        accuracy,
                        decimals
                    )
                }
                } ${resources.getString(weightUnit)}"
        }
    }

    fun formatOptionalValue(value: Float?, unit: Int, accuracy: Int): String =
        (
            if (value == null) {
                // The placeholder replaces the missing number, and the unit is still appended
                // after a space.
                resources.getString(R.string.common_default_empty_value)
            } else {
                // Here accuracy is the number of decimal places, and the scale factor is fixed at
                // 1. For example, 3.456 rounds to 3.46 and then prints as "3.5" with one decimal.
                formatScaled(value, 1.0f, accuracy)
            }
            ) + " " + resources.getString(unit)

    /**
     * Rounding to hundredths comes before formatting, so extra decimals are zeros: 1.23456 with
     * accuracy 1 and decimals 4 prints "1.2300". Math.rint rounds exact halves to even, and
     * String.format uses the default locale, so the separator may be a comma.
     */
    companion object {
        /** Scales [value] by [accuracy], rounds it to two places and formats it with [decimals] places. */
        @JvmStatic
        fun formatScaled(value: Float, accuracy: Float, decimals: Int): String = java.lang.String
            .format(
            "%." + decimals + "f",
            (Math.rint((value * accuracy * 100.0f).toDouble()).toFloat()) / 100.0f
        )
    }
}
