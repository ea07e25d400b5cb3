/*
 * Binds the number_picker layout: inflate creates the tree detached from the parent and passes it
 * to bind, which checks that the label, picker and divider all exist before building the binding,
 * or else throws naming the first one missing.
 */
package com.fenrolor.customvaluepicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.shawnlin.numberpicker.NumberPicker

/**
 * Binding of layout number_picker: a label, the wheel and the framed divider behind it.
 */
class NumberPickerBinding(
    val rootLayout: ConstraintLayout,
    val labelView: TextView,
    val pickerView: NumberPicker,
    val dividerView: View,
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        /** Not attached: the picker adds the root itself once it is set up. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NumberPickerBinding =
            bind(inflater.inflate(R.layout.number_picker, parent, false))

        @JvmStatic
        fun bind(root: View): NumberPickerBinding {
            // The first id whose view is absent, in label, picker, divider order, is chosen; if
            // every view is found, the else branch returns from bind after casting the root to
            // ConstraintLayout, so the throw below runs only for a missing view.
            val id = when {
                ViewBindings.findChildViewById<View>(root, R.id.labelView) == null -> R.id.labelView
                ViewBindings.findChildViewById<View>(root, R.id.pickerView) == null -> R.id.pickerView
                ViewBindings.findChildViewById<View>(root, R.id.dividerView) == null -> R.id.dividerView
                else -> return NumberPickerBinding(
                    root as ConstraintLayout,
                    root.findViewById(R.id.labelView),
                    root.findViewById(R.id.pickerView),
                    root.findViewById(R.id.dividerView),
                )
            }
            // getResourceName turns the numeric id into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
