/*
 * Inflates unit_picker and collects its frame and three wheels by id into one binding, with
 * getRoot typed as ConstraintLayout so callers can add the root without a cast.
 */
package com.fenrolor.customvaluepicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrolor.cherry.R
import com.shawnlin.numberpicker.NumberPicker

/**
 * Binding of layout unit_picker: three wheels side by side in a frame.
 */
class UnitPickerBinding(
    val rootLayout: ConstraintLayout,
    val border: View,
    val firstPicker: NumberPicker,
    val secondPicker: NumberPicker,
    val thirdPicker: NumberPicker,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        /** Not attached: the picker adds the root itself. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): UnitPickerBinding {
            // With attachToRoot false, a non-null parent only supplies the root's layout params,
            // and the caller adds rootLayout itself.
            val root = inflater.inflate(R.layout.unit_picker, parent, false)
            // Unlike NumberPickerBinding.bind, nothing here checks that the views are present.
            return UnitPickerBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.border),
                root.findViewById(R.id.firstPicker),
                root.findViewById(R.id.secondPicker),
                root.findViewById(R.id.thirdPicker),
            )
        }
    }
}
