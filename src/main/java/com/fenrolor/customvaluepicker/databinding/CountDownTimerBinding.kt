/*
 * Inflates or wraps the count_down_timer layout and holds its fifteen TextViews, two digits for
 * each of four units plus separators and labels. inflate produces a detached root and delegates to
 * bind, which looks each view up by id and passes the results to the constructor in declaration
 * order. Unlike bindings that check every lookup, bind here has no per-id check and no message
 * naming a missing view.
 */
package com.fenrolor.customvaluepicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrolor.cherry.R

/**
 * Binding of layout count_down_timer: two digits per unit (days, hours, minutes, seconds), the
 * separators after days, hours and minutes (footerDivider, badge, statusText) and the unit labels
 * (unitText, descriptionText, thumbnail, footerRow).
 */
class CountDownTimerBinding(
    private val rootView: ConstraintLayout,
    val daysDigitFirst: TextView,
    val daysDigitSecond: TextView,
    val hoursDigitFirst: TextView,
    val hoursDigitSecond: TextView,
    val minutesDigitFirst: TextView,
    val minutesDigitSecond: TextView,
    val secondsDigitFirst: TextView,
    val secondsDigitSecond: TextView,
    val footerDivider: TextView,
    val badge: TextView,
    val statusText: TextView,
    val unitText: TextView,
    val descriptionText: TextView,
    val thumbnail: TextView,
    val footerRow: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CountDownTimerBinding {
            // Inflated detached so the root handed to bind is the layout's own ConstraintLayout,
            // not the parent.
            val root = inflater.inflate(R.layout.count_down_timer, parent, false)
            // The safe call means attachToParent true with a null parent silently skips attaching
            // instead of throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast fails with a ClassCastException if the root is not a ConstraintLayout. The
         * arguments are positional and all TextViews, so their order must match the constructor's.
         */
        fun bind(root: View): CountDownTimerBinding = CountDownTimerBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.daysDigitFirst),
            root.findViewById(R.id.daysDigitSecond),
            root.findViewById(R.id.hoursDigitFirst),
            root.findViewById(R.id.hoursDigitSecond),
            root.findViewById(R.id.minutesDigitFirst),
            root.findViewById(R.id.minutesDigitSecond),
            root.findViewById(R.id.secondsDigitFirst),
            root.findViewById(R.id.secondsDigitSecond),
            root.findViewById(R.id.footerDivider),
            root.findViewById(R.id.badge),
            root.findViewById(R.id.statusText),
            root.findViewById(R.id.unitText),
            root.findViewById(R.id.descriptionText),
            root.findViewById(R.id.thumbnail),
            root.findViewById(R.id.footerRow),
        )
    }
}
