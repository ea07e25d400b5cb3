/*
 * Provides a tappable toggle between metric and imperial, with a label and a pair of unit names
 * chosen by the unitType XML attribute. Each tap flips unitSystem, whose setter restyles the two
 * unit views through highlightUnit, and then reports the new system to onChangeListener. setValue
 * changes the system the same way but does not notify. The type must be read in init before the
 * three text lookups, which index by its ordinal.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.UnitToggleBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import ui.picker.MeasurementUnit
import ui.picker.UnitType

class UnitPicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: UnitToggleBinding

    /**
     * Set only from XML in init, as a UnitType ordinal that defaults to 0.
     */
    private lateinit var type: UnitType

    var onChangeListener: ((MeasurementUnit) -> Unit)? = null

    /**
     * The initializer writes the backing field without running the setter, so init calls
     * highlightUnit itself once the binding exists.
     */
    private var unitSystem = MeasurementUnit.IMPERIAL
        set(value) {
            field = value
            highlightUnit(value == MeasurementUnit.METRIC)
        }

    init {
        val inflater = LayoutInflater.from(context)

        val rootView = inflater.inflate(
            R.layout.unit_toggle,
            this,
            false
        )

        val metric: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.metricView)
        val imperial: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.imperialView)
        val label: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.labelView)
        val icon: ConstraintLayout? = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.iconView)

        // Create an instance of the view binding
        if (metric == null || imperial == null || label == null || icon == null) {
            val missingId = when {
                metric == null -> R.id.metricView
                imperial == null -> R.id.imperialView
                label == null -> R.id.labelView
                else -> R.id.iconView
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = UnitToggleBinding(rootView as ConstraintLayout, metric, imperial, label, icon)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.unitPicker,
            0,
            0
        ).apply {
            try {
                // The attribute is used as an index into UnitType.values(), so a value outside
                // that range throws.
                type = UnitType.values()[getInt(R.styleable.unitPicker_unitType, defaultValue)]
            } finally {
                recycle()
            }
        }

        addView(binding.root)
        // Only a tap notifies the listener, and it does so after the highlight has changed.
        binding.root.setOnClickListener {
            unitSystem = unitSystem.opposite()
            onChangeListener?.invoke(unitSystem)
        }

        // Ordinals 0 to 4 pick the label format: height, weight, temperature, distance and
        // circumference. Any other ordinal throws.
        label.text = context.getString(when (type.ordinal) {
            0 -> R.string.cm_ft_format
            1 -> R.string.kg_lbs_format
            2 -> R.string.cels_fahr_format
            3 -> R.string.km_milesFormat
            4 -> R.string.cm_inchesFormat
            else -> throw NoWhenBranchMatchedException()
        })

        // metricView gets the first resource of each pair: cm_height, kg, cSmall, km,
        // cm_circumference. METRIC highlights this view.
        metric.text = context.getString(when (type.ordinal) {
            0 -> R.string.cm_height
            1 -> R.string.kg
            2 -> R.string.cSmall
            3 -> R.string.km
            4 -> R.string.cm_circumference
            else -> throw NoWhenBranchMatchedException()
        })

        // imperialView gets the second resource of each pair: ftInOdd, lbs, fSmall, miles, inches.
        imperial.text = context.getString(when (type.ordinal) {
            0 -> R.string.ftInOdd
            1 -> R.string.lbs
            2 -> R.string.fSmall
            3 -> R.string.miles
            4 -> R.string.inches
            else -> throw NoWhenBranchMatchedException()
        })

        // Applies the initial IMPERIAL styling, which the property initializer did not trigger.
        highlightUnit(unitSystem == MeasurementUnit.METRIC)
    }

    /**
     * Exactly one view gets the rounded background and the medium font. The other gets background
     * 0, which clears it, and the book font. A typeface is applied only when the font
     * loads.
     */
    private fun highlightUnit(metric: Boolean) {
        binding.metricView.setBackgroundResource(
            if (metric)
                R.drawable.button_darkblue_rounded
            else
                0
        )

        ResourcesCompat.getFont(
            binding.metricView.context,
            if (metric)
                R.font.gothamrounded_medium
            else
                R.font.gothamrounded_book
        )?.let {
            binding.metricView.typeface = it
            binding.metricView.invalidate()
        }

        binding.imperialView.setBackgroundResource(
            if (metric)
                0
            else
                R.drawable.button_darkblue_rounded
        )

        ResourcesCompat.getFont(
            binding.imperialView.context,
            if (metric)
                R.font.gothamrounded_book
            else
                R.font.gothamrounded_medium
        )?.let {
            binding.imperialView.typeface = it
            binding.imperialView.invalidate()
        }
    }

    /**
     * Goes through the setter, so the highlight follows, but onChangeListener is not called.
     */
    fun setValue(unitSystem: MeasurementUnit) {
        this.unitSystem = unitSystem
    }

    companion object {
        /**
         * Index used for unitType when the XML attribute is absent.
         */
        const val defaultValue = 0
    }
}
