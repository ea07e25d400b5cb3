package com.fenrolor.customvaluepicker.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout unit_toggle: the measurement's label and the two unit choices.
 */
class UnitToggleBinding(
    private val rootView: ConstraintLayout,
    val metricView: TextView,
    val imperialView: TextView,
    val labelView: TextView,
    val iconView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
