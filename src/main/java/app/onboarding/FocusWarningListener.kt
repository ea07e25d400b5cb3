package app.onboarding

import android.view.View
import app.layoutbinding.PanelBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error of the input layout selected by [target] when its field gains focus.
 */
class FocusWarningListener(
    private val binding: PanelBinding,
    private val target: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // 0 selects header and 1 selects toolbar. Any other value, including the 2 used for the
        // third field, selects section. Losing focus changes nothing.
        when (target) {
            0 -> if (hasFocus) (binding.header as TextInputLayout).isErrorEnabled = false
            1 -> if (hasFocus) (binding.toolbar as TextInputLayout).isErrorEnabled = false
            else -> if (hasFocus) (binding.section as TextInputLayout).isErrorEnabled = false
        }
    }
}
