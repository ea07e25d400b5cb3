package com.fenrolor.customvaluepicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrolor.cherry.R

/**
 * Binding of layout expandable_picker: a header (title and current value), a divider and
 * the container the picker is put in. The layout is a merge into the parent view.
 */
class ExpandablePickerBinding(
    private val rootView: ViewGroup,
    val header: ConstraintLayout,
    val title: TextView,
    val valueText: TextView,
    val divider: View,
    val pickerContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ExpandablePickerBinding {
            inflater.inflate(R.layout.expandable_picker, parent)
            return ExpandablePickerBinding(
                parent,
                parent.findViewById(R.id.header),
                parent.findViewById(R.id.title),
                parent.findViewById(R.id.valueText),
                parent.findViewById(R.id.divider),
                parent.findViewById(R.id.pickerContainer),
            )
        }
    }
}
