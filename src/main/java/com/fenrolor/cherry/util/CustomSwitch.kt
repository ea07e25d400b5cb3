package com.fenrolor.cherry.util

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Switch whose checked state can be changed without notifying its listener.
 */
class CustomSwitch(context: Context, attrs: AttributeSet?) : SwitchMaterial(
    context, attrs
) {

    /**
     * The last listener set from outside, kept so setCheckedSilently can reattach it.
     */
    private var checkedListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Sets the checked state without invoking the CompoundButton#OnCheckedChangeListener callback.
     */
    fun setCheckedSilently(checked: Boolean) {
        // Detached first, so the following setChecked call cannot reach the listener.
        super.setOnCheckedChangeListener(null)
        super.setChecked(checked)
        super.setOnCheckedChangeListener(checkedListener)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.checkedListener = listener
        super.setOnCheckedChangeListener(this.checkedListener)
    }
}
